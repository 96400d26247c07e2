/*
 * Renders the server properties page: it checks that a login role is in the session, reads the
 * server record, server list and job list that an earlier step left in the session map "param",
 * derives display strings from them, and writes an HTML form followed by a table of replication
 * jobs. Values move from "param" into locals, then into request attributes, then back into locals
 * with null turned into an empty string, and finally into the page output. The page reads or
 * writes the session attributes "role", "param", "errorMsg", "password" and "bundle". Any
 * throwable other than SkipPageException clears buffered output and goes to the page context's
 * exception handler, and the page context is released in the finally block.
 */
package org.apache.jsp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import net.diasoft.frp.config.Configurator;
import net.diasoft.frp.config.model.CompAdapterDtl;
import net.diasoft.frp.config.model.ComputerMaster;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;
import net.diasoft.frp.config.web.JobStatus;
import net.diasoft.frp.config.web.JobStruct;
import net.diasoft.frp.engine.model.AddressPort;
import net.diasoft.frp.engine.utils.Utils;

/**
 * Servlet class run by the Jasper runtime; HttpJspBase routes each request into _jspService, and
 * getDependants reports the page fragments this page includes.
 */
public final class ServerProperties_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Paths of the five included fragments, shared by all instances and handed to the JSP runtime
     * so it can check them for changes.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // Initial capacity 5 matches the five paths added below.
        _jspx_dependants = new java.util.Vector(5);
        _jspx_dependants.add("/header.jspf");
        _jspx_dependants.add("/topmenu.jspf");
        _jspx_dependants.add("/error.jspf");
        _jspx_dependants.add("/notefooter.jspf");
        _jspx_dependants.add("/footer.jspf");
    }

    /**
     * Returns the shared static vector itself rather than a copy.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Turns the value into text with String.valueOf, so null becomes "null", then replaces the
     * five HTML-special characters one by one; for example a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. All other characters pass through unchanged.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            // Page context is created with a session, an 8192-character buffer and autoflush on;
            // out is kept in _jspx_out so the catch block can clear the same writer.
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

	// A request whose session has no "role" attribute is redirected to index.html and returns
	// before any form content is written.
	if (session.getAttribute("role") == null) {
		// redirect back to the index.html because no one is logged in
		String redirURL = response.encodeRedirectURL("index.html");
		response.sendRedirect(redirURL);
		return;
	}

	// The casts assume "param" holds "server", "servers" and "jobs" of these types; a missing map
	// or a wrong type throws here and ends in the outer catch block.
	Map param = (Map)session.getAttribute("param");
	ComputerMaster computerMaster = (ComputerMaster)param.get("server");

	String licenseMesg = (String)param.get("LICENSE.MESG");

	// list of ircm servers
	ComputerMaster[] computerMasters = (ComputerMaster[])param.get("servers");

	// build map of compIDs and server names
	Map compID2nameMap = new HashMap();
	// Builds a map from computer ID to host name, used below to turn job source and destination
	// keys into names; if two servers share an ID, the later host name wins.
	for (int i=0; i< computerMasters.length; i++) {
		ComputerMaster c_master = computerMasters[i];
		compID2nameMap.put(c_master.getComputerID(),c_master.getHostName());
	}

	// Set error message in session
	if  (param.get("errorMsg") != null) {
		String errorMsg = (String)param.get("errorMsg");
		session.setAttribute("errorMsg",errorMsg);
	}

	// These request attributes are read back into locals further down, together with the derived
	// values set after the job list.
	request.setAttribute("lan_id",computerMaster.getLanID());
	request.setAttribute("computer_id",computerMaster.getComputerID());
	request.setAttribute("server_name",computerMaster.getHostName());

	// License Key
	String license = computerMaster.getLicense();
	// The license field shows the status text from Utils.getLicenseStatus followed by one trailing
	// space.
	String param_license_key = new StringBuffer().append(Utils.getLicenseStatus(license)).append(" ").toString();

	// IP Addresses
	CompAdapterDtl[] compAdapterDtl = computerMaster.getCompAdapterDtl();
	// Used only as a set: an address is the key and also the value.
	Map ip_address_map = new HashMap(); // for tracking unique ip addresses
	String ip_addresses = "";
	for (int j=0; j<compAdapterDtl.length; j++) {
		String ip_addr = compAdapterDtl[j].getIPAddress();

		// don't show local IP addresses
		if (!AddressPort.isLocal(ip_addr)) {

			// if ip address, keep as is, else look up actual ip address
			if (!Utils.isIPAddress(ip_addr)) {
				try {
					// A name lookup can wait on DNS; if it fails, the name itself is kept and
					// deduplicated as plain text.
					InetAddress inetAddress = InetAddress.getByName(ip_addr);
					ip_addr = inetAddress.getHostAddress();
				} catch (UnknownHostException e) {
					// keep the unresolved name
				}
			}

			// only add unique ip addresses
			if (ip_address_map.get(ip_addr) == null) {
				// Each new address is prefixed with ", ", so the first one leaves a leading
				// separator that is removed after the loop.
				ip_addresses = new StringBuffer().append(ip_addresses).append(", ").append(ip_addr).toString();
				ip_address_map.put(ip_addr,ip_addr);
			}
		}
	}
	// Trims the leading ", " added by the first address; with no non-local adapters the string
	// stays empty.
	if (ip_addresses.startsWith(", ")) { ip_addresses = ip_addresses.substring(2); }
	String param_ip_address = ip_addresses;

	// TCP/IP Port
	String param_tcpip_port = Integer.toString(computerMaster.getCompAdapterDtl(0).getPort());

	// Version
	String param_version = computerMaster.getVersion();

	// Password Enable
	String passwordEnable = "N";
	// "Y" or "N" matches the option values in yesNoList, so the select below can preselect the
	// current setting.
	if (computerMaster.getPasswordProtected()) {
		passwordEnable = "Y";
	}
	String param_password_enable = passwordEnable;

	int runtimeHash = Runtime.getRuntime().hashCode();
	// The same placeholder string fills both password inputs and the hidden pwd field, and is
	// stored in the session under "password".
	String param_password = new StringBuffer().append("default").append(runtimeHash).toString();
	String param_confirm_password = new StringBuffer().append("default").append(runtimeHash).toString();

	session.setAttribute("password", param_password);

	// List of local Jobs
	List row = new ArrayList();
	// Each element must be a JobStruct, because the cast inside the loop throws otherwise.
	Object[] jobs = (Object[])param.get("jobs");
	JobStatus serverStatus = JobStatus.getInstance();
	for (int i=0; i<jobs.length; i++) {
		JobStruct job = (JobStruct)jobs[i];
		String jobID = job.getJob_key();
		String synchType = job.getJob_type();
		// The type code is matched without regard to case: "m" gives Move, "c" gives Copy, "1W"
		// and "2W" give the mirror labels, and any other code gives Unknown; for example "2w"
		// gives "2-Way Mirror".
		if (synchType.equalsIgnoreCase("m")) {
			synchType = "Move";
		} else if (synchType.equalsIgnoreCase("c")) {
			synchType = "Copy";
		} else if (synchType.equalsIgnoreCase("1W")) {
			synchType = "1-Way Mirror";
		} else if (synchType.equalsIgnoreCase("2W")) {
			synchType = "2-Way Mirror";
		} else {
			synchType = "Unknown";
		}

		// Status and next replication time come from the JobStatus singleton's map for this job
		// key, under "STATUS" and "NEXT_REPL".
		Map status_map = serverStatus.getJobStatus(jobID);
		String status =  (String)status_map.get("STATUS");
                String nextRepl = (String)status_map.get("NEXT_REPL");

		// Any job_active value other than "Y" in any case, including null, shows the job as
		// Inactive with a blank next replication time.
		if (!"Y".equalsIgnoreCase(job.getJob_active())) {
			status = "Inactive";
                        nextRepl = "";
		}
		String comp2comp_id = job.getConnectionID();
		String source = job.getSrc_server_key();
		String destination = job.getDst_server_key();
		// Server keys are swapped for host names; a key that is not in compID2nameMap becomes
		// null.
		source = (String)compID2nameMap.get(source);
		destination = (String)compID2nameMap.get(destination);

		// Row layout: 0 connection ID, 1 job name, 2 source, 3 source lock flag, 4 type label, 5
		// destination, 6 destination lock flag, 7 next replication, 8 status, 9 job key. The table
		// loop reads these by index, so both places must keep the same order.
		row.add(new String[] { comp2comp_id,
                                             job.getJob_name(),
				             source,
                                             (job.isSrcServerPwdProtected() ? "Y" : "N"),
				             synchType,
			    		     destination,
                                             (job.isDstServerPwdProtected() ? "Y" : "N"),
					     nextRepl,
					     status,
					     jobID});
	}
	request.setAttribute("jobList", row);
	// Reads back the same list that was just stored as "jobList".
	List jobList = (List)request.getAttribute("jobList");

	// Each entry is an option value and its label for the Password Enable select.
	List yesNoList = new ArrayList();
	yesNoList.add(new String[] {"Y","Yes"});
	yesNoList.add(new String[] {"N","No"});

	request.setAttribute("license_key",param_license_key);
	request.setAttribute("ip_address",param_ip_address);
	request.setAttribute("tcpip_port",param_tcpip_port);
	request.setAttribute("version",param_version);
	request.setAttribute("password_enable",param_password_enable);
	request.setAttribute("password",param_password);
	request.setAttribute("confirm_password",param_confirm_password);

	String lan_id = (String)request.getAttribute("lan_id");
	String computer_id = (String)request.getAttribute("computer_id");
	String server_name = (String)request.getAttribute("server_name");
	String license_key = (String)request.getAttribute("license_key");
	String ip_address = (String)request.getAttribute("ip_address");
	String tcpip_port = (String)request.getAttribute("tcpip_port");
	String version = (String)request.getAttribute("version");
	String password_enable = (String)request.getAttribute("password_enable");
	String password = (String)request.getAttribute("password");
	String confirm_password = (String)request.getAttribute("confirm_password");

	// Null values become empty strings so the form fields show nothing instead of the text "null".
	license_key = (license_key == null) ? "" : license_key;
	ip_address = (ip_address == null) ? "" : ip_address;
	tcpip_port = (tcpip_port == null) ? "" : tcpip_port;
	version = (version == null) ? "" : version;
	password_enable = (password_enable == null) ? "" : password_enable;
	password = (password == null) ? "" : password;
	confirm_password = (confirm_password == null) ? "" : confirm_password;

// CheckForm stops the submit when the port is not numeric or the two password fields differ;
// otherwise it returns nothing, and the form submits. The license key check is commented out.
out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\n\tfunction CheckForm(formName) {\r\n\r\n\t\t//if (formName.license_key.value.length == 0) {\r\n\t\t//\talert (\"The License Key should be entered\");\r\n\t\t//\treturn false; }\r\n\r\n\t\tif ( isNaN(formName.tcpip_port.value) ) {\r\n\t\t\talert (\"The TCP/IP Port must be a valid numeric value.\");\r\n\t\t\treturn false; \r\n\t\t}\r\n\t\t\r\n\t\tif ( formName.password.value != formName.confirm_password.value ) {\r\n\t\t\talert (\"The Password and Confirm Password are different, please enter them again\");\r\n\t\t\treturn false; }\r\n\t}\r\n\r\n//-->\r\n</script>\r\n\r\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<link href=\"theme/master1_white.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<TITLE>Server Properties</TITLE>\r\n</HEAD>\r\n<BODY>\r\n");

	// pageTitle is used for the tab row and the form heading; helpPage is prefixed further down.
	String pageTitle = "Server Properties";

	String helpPage = "help/ServerPropertiesHelp.html";

	// popUpWin function used by the help link
out.write('\r');
out.write('\n');
// popUpWin centers a scrollable, resizable window of the given size on the screen, or opens a
// plain window when no name is given.
out.write("<script language=\"JavaScript\">\r\n<!--\r\n\r\n    function popUpWin(url,name, width,height) {\r\n       \tvar xTop = screen.width/2 - (width/2);\r\n        var yTop = screen.height/2 - (height/2);  \r\n          \r\n        if (name == null) {\r\n            window.open(url);\r\n        } else {\r\n            popupWin=window.open(url,name,\"scrollbars=yes,resizable=yes,width=\" + width + \",height=\" + height + \",left=\" + xTop + \",top=\" + yTop + \"\");\r\n            popupWin.focus();\r\n        }\r\n    }\r\n\r\n//-->\r\n</script>\r\n\r\n");

	String appType = Configurator.getInstance().getApplicationType();

	Model model = ModelFactory.getInstance().getModel();
	String name = model.getLanMaster().getConsoleHostName();
	String appTitle = new StringBuffer().append(name).append(" ").append((char)0x95).append(" S2S Replication -").toString();
	String snapImageFolder = "snap", guardianImageFolder = "guardian", otherImageFolder = "other", frpImageFolder = "frp";
	String homePageURL = "/s2s/config/Console.jsp";
	String snapHomePageURL = homePageURL, guardianHomePageURL = homePageURL,
		   otherHomePageURL = homePageURL, diasoftHomePageURL = homePageURL;
	boolean displayNewLook = false;

	// get resource bundle
	Object objBundle = session.getAttribute("bundle");
	ResourceBundle bundle = null;
	// The message bundle is loaded once per session for the JVM's default locale, not the
	// request's locale, and is then reused from the session.
	if (objBundle == null) {
		Locale locale = Locale.getDefault();
		bundle = ResourceBundle.getBundle("Message", locale);
		session = request.getSession();
		session.setAttribute("bundle", bundle);
	} else
		bundle = (ResourceBundle) objBundle;


	// default help page
	if (helpPage == null || helpPage.length() == 0)
		helpPage = "help/ConsoleHelp.html";

	if (pageTitle.equals("Management Console")) {
		snapHomePageURL = "/s2s/config/Console.jsp";
		guardianHomePageURL = "/admin/intro?fnc=all";
		otherHomePageURL = "/s2s/config/Console.jsp";
		diasoftHomePageURL = "/s2s/config/Console.jsp";
	}

	appType = "DIASOFT_FRP";
	displayNewLook = true;
	appTitle = new StringBuffer().append(name).append(" ").append((char)0x95).append(" FileReplicationPro -").toString();
	// With the value set above, the help link points to "helpfrp/help/ServerPropertiesHelp.html".
	helpPage = new StringBuffer().append("helpfrp/").append(helpPage).toString();

out.write('\r');
out.write('\n');
out.write('\r');
out.write('\n');

	String user_role = (String)session.getAttribute("role");

	Configurator.getInstance();

// Header table with logo, support link and a help icon that opens helpPage in a 640 by 480 popup.
out.write("\r\n<br>\r\n<center>\r\n\r\n<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr>\r\n\t \t<td valign=\"bottom\" colspan=\"26\"><img src=\"images/logo_top.gif\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td valign=\"top\" colspan=\"23\"><a href=\"http://www.vendor.example\"><img src=\"images/logo_bottom.gif\" border=\"0\" alt=\"FileReplicationPro\"></td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\"><a class=\"supportLink\" href=\"http://www.vendor.example/frp/TopSupport.jsp\">Support</a></td>\r\n\t\t<td width=\"2%\">&nbsp;&nbsp;</td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\">\r\n\t\t\t<a href=\"javascript:popUpWin('");
out.print(helpPage);
out.write("','Help', 640,480)\">\r\n\t\t\t\t<img src=\"images/help_graphic.gif\" border=\"0\" alt=\"Help\"></a>\r\n\t\t\t</td>\r\n\t\t<td width=\"1%\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n");

// Tab labels, kept parallel to URLs below: the label at index i links to the URL at index i, so
// both arrays must keep the same length and order.
String[] pageTitles = new String[] {
	"Server Overview",
	"Scheduled Jobs",
	"Logs",
	"Email Notifications",
	"Send Logs",
	"Administration",
	"Logout"
};

String[] URLs = new String[] {
	"ServerOverview.do",
	"ScheduledJobs.do",
	"ViewLogs.do",
	"ConsoleProperties.do",
	"SendLogs.do",
	"Administration.jsp",
	"Logout.do"
};

int currentPage = 0;
// A tab whose label equals pageTitle is drawn in the "on" style without a link, and every other
// tab is drawn as a link. "Server Properties" is not in the list, so all seven tabs render as
// links here.
for (int pageTabNumber = 0;
     pageTabNumber < pageTitles.length; pageTabNumber++) {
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
out.write('\r');
out.write('\n');

	// display error message from session if not null
	Object errorMsg = session.getAttribute("errorMsg");
	// The error is shown HTML-escaped and then removed from the session, so a reload does not show
	// it again.
	if (errorMsg != null) {
		String err = (String)errorMsg;

out.write("\r\n\t\t<div align=\"center\">\r\n\t\t\t<span class=\"errorFont\">\r\n\t\t\t\t<br>\r\n\t\t\t\t<b>");
out.print(escapeHtml(err));
out.write("</b>\r\n\t\t\t</span>\r\n\t\t</div>\r\n");

		session.removeAttribute("errorMsg");
	}

out.write("\r\n\r\n");

	// display license message from param if not null
	if (licenseMesg != null) {

// Shown only when "param" held a "LICENSE.MESG" value.
out.write("\r\n<br><center><b>");
out.print(licenseMesg);
out.write("</b></center>\r\n");

	}

out.write("\r\n\r\n<br>\r\n<form action=\"ServerProperties.do\" method=\"post\" onSubmit=\"return CheckForm(this);\">\r\n<table class=\"formArea\" align=\"center\" width=\"80%\" cellpadding=\"2\" cellspacing=\"3\" border=\"0\">\r\n\t<tr>\r\n\t\t<td colspan=\"5\" class=\"FormTitle\" align=\"center\">\r\n\t\t\t");
out.print(pageTitle);
out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td >\r\n\t\t\t<br>\r\n\t\t</td>\r\n\t</tr>\r\n<tr><td style=\"height: 20px;\" colspan=\"2\"></td></tr>\r\n<tr>\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"listTitleFont\">\r\n\t\t\tServer:\r\n\t\t</span>\r\n\t</td>\r\n\t");
// Servers flagged as manual get an editable name field limited to 20 characters; for all other
// servers the name is plain text.
if (computerMaster.getIsManual()) {
out.write("\r\n\t\t<td><input type=\"text\" name=\"server_name\" value=\"");
out.print(escapeHtml(server_name));
out.write("\" size=\"20\" maxlength=\"20\" class=\"inputText\"></td>\r\n\t");
} else {
out.write("\r\n\t\t<td colspan=\"4\"><span class=\"listTitleFont\">");
out.print(escapeHtml(server_name));
out.write("</span></td>\r\n\t");
}
out.write("\r\n</tr>\r\n<tr>\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tPassword Enable:\r\n\t\t</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<select name=\"password_enable\" class=\"selectOption\">\r\n\t\t");

		// The option whose value equals password_enable is marked selected; for example "Y"
		// preselects Yes.
		for (Iterator i = yesNoList.iterator(); i.hasNext();) {
			String[] password_enable_row = (String[])i.next();
out.write("\r\n\t\t\t\t<option value=\"");
out.print(password_enable_row[0]);
out.write("\" ");
out.print(password_enable_row[0].equals(password_enable) ? "selected" : "");
out.write('>');
out.print(password_enable_row[1]);
out.write("</option>\r\n\t\t\t");

		}
out.write("\r\n\t\t</select>\r\n\t</td>\r\n\t<!----------------------------------------------------->\r\n\t<td width=\"20%\">&nbsp;</td>\r\n\t<!----------------------------------------------------->\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tLicense Key:\r\n\t\t</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<input type=\"text\" name=\"license_key\" value=\"");
// The license key field starts with the status text from getLicenseStatus, including its trailing
// space.
out.print(license_key);
out.write("\" size=\"30\" maxlength=\"300\" class=\"inputText\">\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tNew Password:\r\n\t\t</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<input type=\"password\" name=\"password\" value=\"");
// The hidden pwd field carries the same value as the password field.
out.print(password);
out.write("\" size=\"20\" maxlength=\"100\" class=\"inputText\">\r\n\t    <input type=\"hidden\" name=\"pwd\" value=\"");
out.print(password);
out.write("\">\r\n    </td>\r\n\r\n\t<td width=\"20%\">&nbsp;</td>\r\n\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tIP Address:\r\n\t\t</span>\r\n\t</td>\r\n\t<td><span class=\"listFont\">");
out.print(ip_address);
out.write("</span></td>\r\n</tr>\r\n<tr>\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tConfirm Password:\r\n\t\t</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<input type=\"password\" name=\"confirm_password\" value=\"");
out.print(confirm_password);
out.write("\" size=\"20\" maxlength=\"100\" class=\"inputText\">\r\n\t</td>\r\n\r\n\t<td width=\"20%\">&nbsp;</td>\r\n\r\n\t<td align=\"left\" width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tTCP/IP Port:\r\n\t\t</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<input type=\"text\" name=\"tcpip_port\" value=\"");
out.print(tcpip_port);
// The port field allows at most 5 characters, and CheckForm checks that it is numeric.
out.write("\" size=\"30\" maxlength=\"5\" class=\"inputText\">\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td align=\"right\" colspan=\"2\">\r\n\t\t<table border=\"0\" class=\"whiteFrameTable\" cellpadding=\"3\" cellspacing=\"3\">\r\n\t\t\t<tr><td>\r\n\t\t\t\t<span class=\"boldFont\">WARNING: </span>&nbsp;\r\n\t\t\t\tWithout a password, this node and all its data\r\n\t\t\t\tis available for scheduling and replication by\r\n\t\t\t\tother devices on the network. To maintain the\r\n\t\t\t\tsecurity of this device, it is recommended that\r\n\t\t\t\tyou create a password.\r\n\t\t\t</td></tr>\r\n\t\t</table>\r\n\t</td>\r\n\r\n\t<td width=\"20%\">&nbsp;</td>\r\n\r\n\t<td align=\"left\" width=\"10%\" valign=\"top\" nowrap>\r\n\t\t<span class=\"labelFont\">\r\n\t\t\tVersion:\r\n\t\t</span>\r\n\t</td>\r\n\t<td valign=\"top\"><span class=\"listFont\">");
out.print(version);
out.write("</span></td>\r\n</tr>\r\n<tr>\r\n\t<td align=\"center\" colspan=\"5\"><br>\r\n\t\t<input type=\"hidden\" name=\"lan_id\" value=\"");
// The hidden lan_id and computer_id fields send the server's identifiers with the Save post.
out.print(lan_id);
out.write("\">\r\n\t\t<input type=\"hidden\" name=\"computer_id\" value=\"");
out.print(computer_id);
out.write("\">\r\n\t\t<input type=\"submit\" name=\"action\" value=\"Save\" class=\"submitButton\">&nbsp;&nbsp;\r\n\t\t<input type=\"button\" value=\"Cancel\" class=\"submitButton\" onClick=\"javascript:window.location.href='ServerOverview.do';\">&nbsp;&nbsp;\r\n\t\t<input type=\"button\" value=\"Advanced Settings\" class=\"submitButton\" onClick=\"javascript:window.location.href='AdvancedServerProperties.do';\">&nbsp;&nbsp;\r\n\t\t<input type=\"button\" value=\"Server Logs\" class=\"submitButton\" onClick=\"javascript:window.location.href='ViewLogs.do?action=refresh&log_view=S&server_job_key=");
// The Server Logs button opens the server-level log view (log_view=S) for this computer ID.
out.print(computer_id);
out.write("';\">\r\n\t</td>\t\r\n</tr>\r\n</table>\r\n</form>\r\n\r\n");

	// The job table is written only when at least one job row exists.
	if (jobList != null && jobList.size() > 0) {

out.write("\r\n\r\n<table width=\"80%\" align=\"center\" cellspacing=\"2\" cellpadding=\"2\" border=\"0\">\r\n<tr><td><hr></td></tr>\r\n<tr>\r\n\t<td>\r\n\t\t<span class=\"italicFont\">\r\n\t\t\tList of Current Replication Jobs on ");
out.print(escapeHtml(server_name));
out.write("\r\n\t\t</span>\r\n\r\n\t</td>\r\n</tr>\r\n<tr><td>\r\n\r\n<table width=\"100%\" align=\"center\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n<tr style=\"height: 22px;\">\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Job ID</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Source</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n\t\t<span class=\"listTitleFont\">Type</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Destination</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\" nowrap>\r\n\t\t<span class=\"listTitleFont\">Next Replication</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Status</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n");
out.write("\t\t<span class=\"listTitleFont\">Logs</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n\t\t<span class=\"listTitleFont\">Live</span>\r\n\t</td>\t\r\n</tr>\r\n<tr><td colspan=\"9\" style=\"height:20;\"></td></tr>\r\n");

	if (jobList != null) {
		// tdClass starts as altListDataTD so the first row flips to listDataTD and later rows
		// alternate.
		String tdClass = "altListDataTD";
		for (Iterator i = jobList.iterator(); i.hasNext();) {
			String[] job_row = (String[])i.next();
			tdClass = "listDataTD".equals(tdClass) ? "altListDataTD" : "listDataTD";

			// For connection ID C1 and job key J7 this gives
			// "ViewLogs.do?comp2comp_id=C1&job_id=J7&log_view=J", the job-level log view.
			String viewLink = new StringBuffer().append("ViewLogs.do?comp2comp_id=").append(job_row[0]).append("&job_id=").append(job_row[9]).append("&log_view=J").toString();

out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"><span class=\"listFont\">");
out.print(escapeHtml(job_row[1]));
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\">\r\n\t\t\t\t\t");
// A lock icon marks a password-protected source server, based on the flag at index 3.
if (job_row[3].equals("Y")) {
out.write("\r\n\t\t\t\t\t\t<img src=\"images/lock.gif\" alt=\"password protected\">\r\n\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"><span class=\"listBlueFont\">");
// Source and destination host names are shortened with Utils.long2ShortHostName and then escaped.
out.print(escapeHtml(Utils.long2ShortHostName(job_row[2])));
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\" align=\"center\"><span class=\"boldItalicFont\">");
out.print(job_row[4]);
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\">\r\n\t\t\t\t\t");
// A lock icon marks a password-protected destination server, based on the flag at index 6.
if (job_row[6].equals("Y")) {
out.write("\r\n\t\t\t\t\t\t<img src=\"images/lock.gif\" alt=\"password protected\">\r\n\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"><span class=\"listBlueFont\">");
out.print(escapeHtml(Utils.long2ShortHostName(job_row[5])));
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"><span class=\"listFont\">");
out.print(escapeHtml(job_row[7]));
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\"><span class=\"listFont\">");
out.print(escapeHtml(job_row[8]));
out.write("</span></td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\" align=\"center\">\r\n\t\t\t\t\t<input type=\"button\" class=\"linkButton\" value=\"View\" onClick=\"javascript:window.location.href='");
out.print(viewLink);
out.write("';\">\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"");
out.print(tdClass);
out.write("\" align=\"center\">\r\n\t\t\t\t\t<input type=\"button\" class=\"linkButton\" value=\"View\" onClick=\"javascript:window.location.href='ReplicationStatus.do?job_id=");
// The Live button opens ReplicationStatus.do for the job key at index 9.
out.print(job_row[9]);
out.write("';\">\r\n\t\t\t\t</td>\t\t\t\t\r\n\t\t\t</tr>\r\n");

		}
	}

out.write("\r\n</table>\r\n");

	}

out.write("\r\n\r\n</td></tr>\r\n</table>\r\n\r\n");

	// legend for the password lock icon

out.write("<br><br>\r\n<table width=\"95%\" align=\"center\">\r\n\t<tr>\r\n\t\t<td width=\"5%\">&nbsp;</td>\r\n\t\t<td>\r\n\t\t\t<img src=\"images/lock.gif\" hspace=\"0\" vspace=\"0\">&nbsp;<span class=\"noteFont\">Indicates a node which is password protected</span>\r\n\t\t</td>\r\n\t</tr>\r\n</table>");
out.write('\r');
out.write('\n');

out.write("<br><br>\r\n\r\n");

out.write("\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // SkipPageException ends the page with no handling; any other throwable discards
            // buffered output and goes to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early redirect return, so the page context is
            // always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
