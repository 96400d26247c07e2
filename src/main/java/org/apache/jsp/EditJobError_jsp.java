/*
 * Renders the page shown when saving a job in add or edit mode reported an error or a warning, or
 * redirects away once the user has chosen what to do. A request without a login role goes to
 * index.html. A posted "action" of Confirm or Fix redirects to the job list or the job editor.
 * Otherwise the page reads the current job and the error details from the session, builds the
 * title from the job mode and error level, and writes the header, the tab menu, the message and a
 * form that posts the choice back to EditJobError.do. The "errorMsg" attribute is removed once the
 * form is written, so the message appears once.
 */
package org.apache.jsp;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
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

import net.diasoft.frp.config.Configurator;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;
import net.diasoft.frp.config.web.ErrorDetails;
import net.diasoft.frp.config.web.JobStruct;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * This jsp handle job error and warnnings.
 * 
 */
public final class EditJobError_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the fragments compiled into this page, returned by getDependants so the container can
   * detect when they change.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(3);
    _jspx_dependants.add("/header.jspf");
    _jspx_dependants.add("/topmenu.jspf");
    _jspx_dependants.add("/footer.jspf");
  }

  public List getDependants() {
    return _jspx_dependants;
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
      // The arguments mean no error page, a session is required, an 8192-character buffer and
      // autoflush. Because the two newlines written below stay in the buffer, the response is not
      // yet committed, so the later sendRedirect calls still work.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

	// Check the session
	if (session.getAttribute("role") == null) {
		// encodeRedirectURL adds the session id to the URL when the client does not use cookies,
		// so the redirect keeps the session.
		String redirURL = response.encodeRedirectURL("index.html");
		response.sendRedirect(redirURL);
		return;
	}
	
	Object actionParam = request.getParameter("action");

	// The parameter is absent when the page is first shown and present only when the form's hidden
	// "action" field is posted back.
	if (actionParam != null) {
	
	    String action = actionParam.toString().trim();
	
		// The value is trimmed and compared ignoring case, so " confirm " also counts as Confirm;
		// any other value falls through and redisplays the page.
		if (action.equalsIgnoreCase("Confirm")) {
			String redirURL = response.encodeRedirectURL("ScheduledJobs.do");
			response.sendRedirect(redirURL);
			return;
		}
		if (action.equalsIgnoreCase("Fix")) {
			String redirURL = response.encodeRedirectURL("EditJob.do");
			response.sendRedirect(redirURL);
			return;
		}
	}

	// Both session attributes must be set by the step that sent the user here, because their
	// methods are called directly.
	JobStruct current_job = (JobStruct)session.getAttribute("CURRENT_JOB");
	ErrorDetails ed = (ErrorDetails)session.getAttribute("errorMsg");
	String err = ed.getErrorMsg();
	char errLevel = ed.getErrorLevel();

	// For example, mode "ADD_MODE" with level 'W' gives "Add Job - Warnning", while any other mode
	// with level 'E' gives "Edit Job - Error". Every level other than 'W' is treated as an error.
	String page_title = current_job.getMode().equals("ADD_MODE")? "Add Job" : "Edit Job";
	
	if (errLevel == 'W') {
		page_title = page_title + " - Warnning";
	} else {
		page_title = page_title + " - Error";
	}

	// The header section further down reads pageTitle and helpPage.
	String pageTitle = page_title;
	String helpPage = "help/EditJobErrorHelp.html";

      out.write("\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n<HTML>\n<HEAD>\n<script language=\"JavaScript\">\n</script>\n\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\n<link href=\"theme/master1_white.css\" rel=\"stylesheet\" type=\"text/css\">\n<TITLE>");
      out.print(page_title);
      out.write("</TITLE>\n</HEAD>\n<BODY onLoad=\"javascript:loadForm(editjoberror);\">\n<!-- <BODY onLoad=\"javascript:alert('testing');\"> -->\n\n");
      out.write("<script language=\"JavaScript\">\r\n<!--\r\n\r\n    function popUpWin(url,name, width,height) {\r\n       \tvar xTop = screen.width/2 - (width/2);\r\n        var yTop = screen.height/2 - (height/2);  \r\n          \r\n        if (name == null) {\r\n            window.open(url);\r\n        } else {\r\n            popupWin=window.open(url,name,\"scrollbars=yes,resizable=yes,width=\" + width + \",height=\" + height + \",left=\" + xTop + \",top=\" + yTop + \"\");\r\n            popupWin.focus();\r\n        }\r\n    }\r\n\r\n//-->\r\n</script>\r\n\r\n");

	String appType = Configurator.getInstance().getApplicationType();

	Model model = ModelFactory.getInstance().getModel();

	String name = model.getLanMaster().getConsoleHostName();
	String appTitle = name + " " + '\u0095' + " S2S Replication -";

	String snapImageFolder = "snap";
	String guardianImageFolder = "guardian";
	String otherImageFolder = "other";
	String frpImageFolder = "frp";	
	
	String homePageURL = "/s2s/config/Console.jsp";

	String snapHomePageURL = homePageURL;
	String guardianHomePageURL = homePageURL;
	String otherHomePageURL = homePageURL;
	String diasoftHomePageURL = homePageURL;
	
	boolean displayNewLook = false;

	// The resource bundle is cached in the session. The first request loads the "Message" bundle
	// for the JVM default locale, and later requests reuse the cached instance.
	Object objBundle = session.getAttribute("bundle");
	ResourceBundle bundle = null;
	if (objBundle == null)
	{
		//get locale
		Locale locale = Locale.getDefault();
		bundle = ResourceBundle.getBundle("Message", locale);
		session = request.getSession();
		session.setAttribute("bundle", bundle);
	}
	else
	{
		bundle = (ResourceBundle)objBundle;
	}
	
	// Set default value for help page
	if (helpPage == null || helpPage.length()==0) {
		helpPage = "help/ConsoleHelp.html";
	}

	if (pageTitle.equals("Management Console")) {
		snapHomePageURL = "/s2s/config/Console.jsp";
		guardianHomePageURL = "/admin/intro?fnc=all";
		otherHomePageURL = "/s2s/config/Console.jsp";
		diasoftHomePageURL = "/s2s/config/Console.jsp";
	}

	// These assignments replace the earlier values on every request. The help path becomes
	// "helpfrp/help/EditJobErrorHelp.html", and the help link opens it in a centred 640x480 popup
	// through popUpWin.
	appType = "DIASOFT_FRP";
	displayNewLook = true;
	appTitle = name + " " + '\u0095' + " FileReplicationPro -";
	helpPage = "helpfrp/" + helpPage;
	
      out.write('\r');
      out.write('\n');
      out.write('\n');

	String user_role = (String)session.getAttribute("role");
	Configurator.getInstance();


      out.write("\r\n<br>\r\n<center>\r\n\r\n<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr>\r\n\t \t<td valign=\"bottom\" colspan=\"26\"><img src=\"images/logo_top.gif\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td valign=\"top\" colspan=\"23\"><a href=\"http://www.product.example\"><img src=\"images/logo_bottom.gif\" border=\"0\" alt=\"FileReplicationPro\"></td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\"><a class=\"supportLink\" href=\"http://www.product.example/frp/TopSupport.jsp\">Support</a></td>\r\n\t\t<td width=\"2%\">&nbsp;&nbsp;</td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\">\r\n\t\t\t<a href=\"javascript:popUpWin('");
      out.print(helpPage);
      out.write("','Help', 640,480)\">\r\n\t\t\t\t<img src=\"images/help_graphic.gif\" border=\"0\" alt=\"Help\"></a>\r\n\t\t\t</td>\r\n\t\t<td width=\"1%\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n");

//  Top Menu	 
		
		String [] pageTitles = {
				"Server Overview", "Scheduled Jobs", "Logs", 
				"Email Notifications", "Send Logs", "Administration", "Logout" };

		// pageTitles and URLs are parallel arrays: the title at index i links to the URL at index
		// i. The loop indexes both by pageTitles.length, so the two arrays must stay the same
		// length.
		String [] URLs = {
				"ServerOverview.do", "ScheduledJobs.do", "ViewLogs.do", 
				"ConsoleProperties.do", "SendLogs.do", "Administration.jsp", "Logout.do" };

		int currentPage = 0;

		// A tab whose title equals pageTitle is drawn as the active tab with no link, and every
		// other tab as a link. Here pageTitle always starts with "Add Job" or "Edit Job", so all
		// seven tabs are drawn as links.
		for (int pageTabNumber = 0; pageTabNumber < pageTitles.length; pageTabNumber++) {
			if (pageTitle.equals(pageTitles[pageTabNumber])) {
			
			
      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOn.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOn\">");
      out.print(pageTitles[pageTabNumber]);
      out.write("</td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOn.gif\"></img></td>\r\n\t\t\t");

			}
			else {
			
			
      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOff.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOff\"><A class=topMenuLink href=\"");
      out.print(URLs[pageTabNumber]);
      out.write('"');
      out.write('>');
      out.print(pageTitles[pageTabNumber]);
      out.write("</a></td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOff.gif\"></img></td>\r\n\t\t\t");

			}
		}

      out.write("\r\n\t\t\t<td width=\"50%\">&nbsp;</td>\r\n\t</tr>\r\n</table>\t\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr class=\"menuBottom\">\r\n  \t\t<td></td>\r\n \t</tr>\r\n</table>\r\n</center>\r\n\t");
      out.write("\n\n<center>\n<label id=\"warnLabel\"><br></label>\n</center>\n<table width=\"75%\" border = \"0\" align=\"center\" class=\"formArea\">\n<tr>\n\t<td align=\"center\" class=\"FormTitle\">\n\t\t");
      out.print(pageTitle);
      out.write("\n\t</td>\n</tr>\n<tr>\n\t<td>\n\n\t\t<div align=\"center\">\n\t\t\t<span class=\"errorFont\">\n\t\t\t\t<br>\n\t\t\t\t<b>");
      out.print(err);
      out.write("</b>\n\t\t\t</span>\n\t\t</div>\n\n<form name=\"editjoberror\" action=\"EditJobError.do\" method=\"POST\">\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"3\" width=\"90%\" align=\"center\">\n<tr>\n\t<td colspan=\"3\" valign=\"bottom\" align=\"center\"><br>\n\t\t<input type=\"hidden\" name=\"action\" value=\"\">\n");
// Only a warning can be confirmed. With an error, the user can only fix the job or cancel. Each
// submit button fills in the hidden action field before posting, which is what drives the redirect
// branches above.
if (errLevel == 'W'){ 
      out.write("\n\t\t<input type=\"submit\" name=\"Confirm\" value=\"Confirm\" class=\"FormButton\" onClick=\"javascript:this.form.action.value='Confirm';\">\n");

}
      out.write("\n\t\t<input type=\"submit\" name=\"Fix\" value=\"Fix\" class=\"FormButton\" onClick=\"javascript:this.form.action.value='Fix';\">\n\t\t<input type=\"button\" name=\"cancel\" value=\"Cancel\" class=\"FormButton\" onClick=\"javascript:window.location.href='ScheduledJobs.do';\">\n\t</td>\n</tr>\n</table>\n</form>\n\n");

	// remove attributes
	session.removeAttribute("errorMsg");

      out.write('\n');
      out.write('\n');
      out.write("<br><br>\r\n\r\n");
      out.write("\n</BODY>\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other failure clears the unsent buffer and is
      // handed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This also runs after the early redirect returns, so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
