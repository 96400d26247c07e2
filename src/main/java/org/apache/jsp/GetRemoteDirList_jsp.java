/*
 * Returns an HTML fragment listing the subdirectories of one directory on a remote node. The
 * caller passes the server name, key, role, password and parent directory as request parameters. A
 * remote browser object is cached in the session under the role and key, and its password is reset
 * on every request. On failure only an escaped error message is written. Otherwise each entry gets
 * an expand link, which calls the page's expand() with the same parameters and the child path, and
 * a link that calls setPath. Every value placed in markup goes through escapeHtml or escapeJsAttr.
 */
package org.apache.jsp;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import net.diasoft.frp.config.browser.FileDetails;
import net.diasoft.frp.config.browser.FrpNodeRemoteBrowser;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class GetRemoteDirList_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
  private static Vector _jspx_dependants;


  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for HTML text and attribute content
  private static String escapeHtml(String value) {
    // Returns the literal "null" for null, which matches what out.print writes for a null String.
    // For example, a<b becomes a&lt;b.
    if (value == null) return "null";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // Escapes a value for a single-quoted JavaScript string inside an HTML attribute
  private static String escapeJsAttr(String value) {
    if (value == null) return "null";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    // JavaScript escaping must run before HTML escaping, because the browser decodes the
    // attribute's entities first and then parses the script. For example, O'Neil becomes O\'Neil
    // and then O\&#39;Neil, which the browser turns back into O\'Neil inside the script.
    return escapeHtml(sb.toString());
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=ISO-8859-1");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n");

	String serverName = request.getParameter("server_name");

	String serverKey = request.getParameter("server_key");
	
	String serverRole = request.getParameter("server_role");

	String serverPassword = request.getParameter("server_password");

	String parentDir = request.getParameter("parent_dir");


	FrpNodeRemoteBrowser rb = null;

	// For example, role "source" with key "12" gives the session key "source_12". Requests with
	// the same role and key share one browser, whatever the server name.
	String browserKey = serverRole + "_" + serverKey;


	// Check if exists in the session
	if (session.getAttribute(browserKey) == null) {
		// The browser is built from the name and key only. The password is set on each request, so
		// a changed password reaches a cached instance too.
		rb = new FrpNodeRemoteBrowser(serverName, serverKey);
		session.setAttribute(browserKey, rb);
	} 
	else {
		rb = (FrpNodeRemoteBrowser)session.getAttribute(browserKey);
	}

	rb.setPassword(serverPassword);


	String errMsg = null;

	List dirList = null;

	try {
		// This reverses the URLEncoder encoding applied to each child path below when that path
		// comes back as parent_dir.
		parentDir = URLDecoder.decode(parentDir);

		// Get the contents of this sub-dir
		dirList = rb.getDirList(parentDir);
	} catch (Exception e) {
		// A null or blank exception message falls back to toString, such as
		// "java.lang.NullPointerException".
		errMsg = e.getMessage() == null || e.getMessage().trim().equals("") ? e.toString() : e.getMessage();
		// show the error message in the response
		if (errMsg!= null && !errMsg.trim().equals("")) {
			
      out.write("\r\n\t\t<div align=\"center\">\r\n\t\t\t<span class=\"errorFont\">\r\n\t\t\t\t<br>\r\n\t\t\t\t<b>");
      out.print(escapeHtml(errMsg));
      out.write("</b>\r\n\t\t\t</span>\r\n\t\t</div>\r\n");

		}
// Flushing commits only the error fragment, and the return skips the list. The finally block still
// releases the page context.
response.flushBuffer();
return;

	}
	
      out.write("\r\n\r\n<ul class=\"tree\">\r\n\r\n");

	if (dirList != null && dirList.size() > 0) {
		Iterator dirIterator = dirList.iterator();

		while (dirIterator.hasNext()) {
			FileDetails f = (FileDetails)dirIterator.next();
			
			// Backslashes are turned into forward slashes, so C:\data\logs becomes C:/data/logs.
			String parentDirName = f.getName().replace('\\', '/');
			String parentDirPathRaw = f.getAbsPath().replace('\\', '/');
			// expand() receives the URL-encoded path for the next request's parent_dir, while
			// setPath receives the raw path.
			String parentDirPath = URLEncoder.encode(parentDirPathRaw);

			// The directory name identifies the entry's elements. For "logs", the anchor is
			// "logsR", the image id is "logs.img", and the span where child entries are inserted
			// has id "logs".
			String displayId = parentDirName;
			String ref = displayId + 'R';
      out.write("\t\t\r\n\t\t<a name=\"");
      out.print(escapeHtml(ref));
      out.write("\"></a>\r\n\t\t<a onclick=\"expand('");
      out.print(escapeJsAttr(serverName));
      out.write("', '");
      out.print(escapeJsAttr(serverKey));
      out.write("', '");
      out.print(escapeJsAttr(serverRole));
      out.write("', '");
      out.print(escapeJsAttr(serverPassword));
      out.write("', '");
      out.print(escapeJsAttr(parentDirPath));
      out.write("', '");
      out.print(escapeJsAttr(displayId));
      out.write("')\"><img src=\"images/expand.gif\" id=\"");
      out.print(escapeHtml(displayId));
      out.write(".img\" alt=\"Expand\" border=\"0\" hspace=\"4\" vspace=\"4\"></a>&nbsp;<a href=\"#top\" onclick=\"javascript:setPath('");
      out.print(escapeJsAttr(serverRole));
      out.write("', '");
      out.print(escapeJsAttr(parentDirPathRaw));
      out.write("')\">");
      out.print(escapeHtml(parentDirName));
      out.write("</a>\r\n\t\t<span id=\"");
      out.print(escapeHtml(displayId));
      out.write("\"></span><br>\t\t\t\r\n\r\n");

		}
		// free up the list
		dirList.clear();
		dirList = null;
	}
	else {
	
      // A null or empty list writes this text inside the list element instead of any entries.
      out.write("\r\n\t\tNo sub-directories\r\n");
	
	}

      out.write("\r\n\r\n</ul>\r\n");
    } catch (Throwable t) {
      // This handles failures the same way as the other pages: SkipPageException is ignored, and
      // any other throwable clears the buffer and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
