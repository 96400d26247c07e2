/*
 * Renders the Administration page as HTML for a logged-in session. Visitors without a "role"
 * session attribute are redirected to index.html. Otherwise the page writes the header, a help
 * popup script, a row of navigation tabs, any pending session error message, a single Change
 * Password link and a footer note. Local values such as the page title, help page and console host
 * name are prepared first and then read when the tab row and help link are written. A
 * ResourceBundle is cached in the session on the first visit and reused after that. Any failure
 * except SkipPageException discards buffered output and goes to the page context's error handling,
 * and the page context is released in every case.
 */
package org.apache.jsp;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import net.diasoft.frp.config.Configurator;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;

public final class Administration_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Names of the included fragments this page depends on; getDependants hands back this same
   * Vector rather than a copy, so all callers share one list.
   */
  private static java.util.Vector jspxDependants;
  static {
    jspxDependants = new java.util.Vector(5);
    jspxDependants.add("/header.jspf");
    jspxDependants.add("/topmenu.jspf");
    jspxDependants.add("/error.jspf");
    jspxDependants.add("/notefooter.jspf");
    jspxDependants.add("/footer.jspf");
  }

  public java.util.List getDependants() {
    return jspxDependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=ISO-8859-1");
      // Requests a session (the true argument) and an 8192-byte buffer with autoflush, so session
      // is non-null below and early output stays in the buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<html>\n<head>\n\n\n");

        // Only a few bytes sit in the uncommitted buffer at this point, so the redirect can still
        // replace the response; the return ends output while the finally block still releases the
        // page context.
        if (session.getAttribute("role") == null) {
            String redirURL = response.encodeRedirectURL("index.html");
            response.sendRedirect(redirURL);
            return;
        }

			
      out.write("\n\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\n<link href=\"theme/master1_white.css\" rel=\"stylesheet\" type=\"text/css\">\n<TITLE>Administration</TITLE>\n</head>\n<body>\n");


		// pageTitle controls the active tab: "Administration" equals pageTitles[5], so that tab is
		// drawn highlighted and without a link.
		String pageTitle = "Administration";
        
	
// Help page opened by the Help link.
  
String helpPage = "help/SendLogsHelp.html"; 
    
      out.write('\n');
      out.write("<script language=\"JavaScript\">\r\n<!--\r\n\r\n    function popUpWin(url,name, width,height) {\r\n       \tvar xTop = screen.width/2 - (width/2);\r\n        var yTop = screen.height/2 - (height/2);  \r\n          \r\n        if (name == null) {\r\n            window.open(url);\r\n        } else {\r\n            popupWin=window.open(url,name,\"scrollbars=yes,resizable=yes,width=\" + width + \",height=\" + height + \",left=\" + xTop + \",top=\" + yTop + \"\");\r\n            popupWin.focus();\r\n        }\r\n    }\r\n\r\n//-->\r\n</script>\r\n\r\n");
	


	String appType = Configurator.getInstance().getApplicationType();	
		
	Model model = ModelFactory.getInstance().getModel();
	String name = model.getLanMaster().getConsoleHostName();
	String appTitle = name + " " + (char)149 + " S2S Replication -";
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

    ResourceBundle bundle = null;
	Object objBundle = session.getAttribute("bundle");

	// The bundle is loaded once per session for the server's default locale, not the client's, and
	// stored under "bundle"; later requests cast the stored object back. Since the session already
	// exists, request.getSession() returns that same session.
	if (objBundle == null) {		
		Locale locale = Locale.getDefault();
		bundle = ResourceBundle.getBundle( "Message", locale );
		session = request.getSession();				
		session.setAttribute("bundle", bundle);
	} else {
		bundle = (ResourceBundle) objBundle;
	}
	
	// default helpPage if one isn't associated.
	if (helpPage == null || helpPage.length() == 0)
		helpPage = "help/ConsoleHelp.html";

	
	// Only the "Management Console" title switches the home URLs; with pageTitle "Administration"
	// all four keep homePageURL.
	if (pageTitle.equals("Management Console")) {
		snapHomePageURL = "/s2s/config/Console.jsp";
        guardianHomePageURL = "/admin/intro?fnc=all";
        otherHomePageURL = "/s2s/config/Console.jsp";
        diasoftHomePageURL = "/s2s/config/Console.jsp";
    }

    // The console always runs as FileReplicationPro.
    appType = "DIASOFT_FRP";
    displayNewLook = true;
    appTitle = name + " " + (char)149 + " FileReplicationPro -";

	// Prefixes the help path, so "help/SendLogsHelp.html" becomes
	// "helpfrp/help/SendLogsHelp.html", the URL the Help icon opens in a 640 by 480 popup.
	helpPage = "helpfrp/".concat(helpPage);		

      out.write('\r');
      out.write('\n');
      out.write('\n');
 
	String user_role = (String) session.getAttribute("role");
    Configurator.getInstance();

      out.write("\r\n<br>\r\n<center>\r\n\r\n<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr>\r\n\t \t<td valign=\"bottom\" colspan=\"26\"><img src=\"images/logo_top.gif\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td valign=\"top\" colspan=\"23\"><a href=\"http://www.vendor.example\"><img src=\"images/logo_bottom.gif\" border=\"0\" alt=\"FileReplicationPro\"></td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\"><a class=\"supportLink\" href=\"http://www.vendor.example/frp/TopSupport.jsp\">Support</a></td>\r\n\t\t<td width=\"2%\">&nbsp;&nbsp;</td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\">\r\n\t\t\t<a href=\"javascript:popUpWin('");
      out.print(helpPage);
      out.write("','Help', 640,480)\">\r\n\t\t\t\t<img src=\"images/help_graphic.gif\" border=\"0\" alt=\"Help\"></a>\r\n\t\t\t</td>\r\n\t\t<td width=\"1%\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n");

	  // The two arrays are parallel: pageTitles[i] links to URLs[i], so both must keep the same
	  // length and order.
	  String[] pageTitles = {"Server Overview","Scheduled Jobs","Logs","Email Notifications","Send Logs","Administration", "Logout"};
	  String[] URLs = {"ServerOverview.do","ScheduledJobs.do","ViewLogs.do","ConsoleProperties.do","SendLogs.do","Administration.jsp", "Logout.do"};
      int currentPage = 0;

	  // Each tab is written as three cells. The tab whose title equals pageTitle gets the On
	  // images and plain text; every other tab gets the Off images and a link to its URL.
	  for( int pageTabNumber = 0; pageTabNumber < pageTitles.length; pageTabNumber++) {

		if (pageTitle.equals(pageTitles[pageTabNumber])) {

      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOn.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOn\">");
      out.print(pageTitles[pageTabNumber]);
      out.write("</td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOn.gif\"></img></td>\r\n\t\t\t");

		} else {
			
      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOff.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOff\"><A class=topMenuLink href=\"");
      out.print(URLs[pageTabNumber]);
      out.write("\">");
      out.print(pageTitles[pageTabNumber]);
      out.write("</a></td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOff.gif\"></img></td>\r\n\t\t\t");

		}
	  }
      out.write("\r\n\t\t\t<td width=\"50%\">&nbsp;</td>\r\n\t</tr>\r\n</table>\t\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr class=\"menuBottom\">\r\n  \t\t<td></td>\r\n \t</tr>\r\n</table>\r\n</center>\r\n\t");
      out.write('\n');


	// Shows an error message left in the session by an earlier request, cast to String, then
	// removes it so a reload does not show it again.
	Object errorMsg = session.getAttribute("errorMsg");
	if (errorMsg != null) {
		String err = (String) errorMsg; 
      out.write("\r\n\t\t<div align=\"center\">\r\n\t\t\t<span class=\"errorFont\">\r\n\t\t\t\t<br>\r\n\t\t\t\t<b>");
      out.print(err);
      out.write("</b>\r\n\t\t\t</span>\r\n\t\t</div>\r\n");


		session.removeAttribute("errorMsg");	
	} 

	
      out.write('\n');
      out.write('\n');
 		// Text shown in the title bar of the form area below.
 		String pageSubTitle = "Administration";
	
      out.write("\n\n<center>\n<br>\n<table width=\"80%\" class=\"formArea\" >\n\t<tr>\n\t\t<td colspan=\"2\" class=\"FormTitle\" align=\"center\">\n\t\t\t<span class=\"pageSubTitle\">\n\t\t\t\t");
      out.print(pageSubTitle);
      out.write("\n\t\t\t</span>\n\t\t</td>\n\t</tr>\n\t<tr>\n\t\t<td width=\"5%\">&nbsp;\n\t\t\t\n\t\t</td>\n\t\t<td>\n\t\t\t<br>\n\n<table width=\"100%\" align=\"center\" cellspacing=\"5\" cellpadding=\"5\" border=\"0\">\n\t<tr>\n\t<td class=\"listTitleTD\" align=\"center\">\n\t\t<span class=\"listTitleFont\">\n\t\t\t<a href=\"ChangePassword.jsp\">Change Password</a>\n\t\t</span>\n\t</td>\n\t</tr>\n</table>\n</td>\n</tr>\n</table>\n</center>\n\n");




      out.write("<br><br>\r\n<table width=\"95%\" align=\"center\">\r\n\t<tr>\r\n\t\t<td width=\"5%\">&nbsp;</td>\r\n\t\t<td>\r\n\t\t\t<img src=\"images/lock.gif\" hspace=\"0\" vspace=\"0\">&nbsp;<span class=\"noteFont\">Indicates a node which is password protected</span>\r\n\t\t</td>\r\n\t</tr>\r\n</table>");
      out.write('\n');
      out.write("<br><br>\r\n\r\n");
			
      out.write("\n\n\n</body>\n\n</html>");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop and is not reported; any other Throwable first
      // clears whatever is still buffered, so partial page output is not sent ahead of the error
      // handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null if the failure came before it was obtained; in that case the
        // exception is swallowed here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, redirect and failure alike, so the page context is handed back to the
      // factory once per request.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
