/*
 * Renders the scheduled-jobs page as HTML for a session that already holds a "role" attribute; a
 * session without one is redirected to index.html before anything else runs. It reads a parameter
 * map from the session, which holds the server list, the connections and an optional
 * command-status message. From these it builds one view row per job, taking live status from the
 * JobStatus singleton, and sorts the rows by job name. It then writes the header, the tab menu,
 * the server and refresh-rate filter form, the job table and the browser scripts that reload the
 * page on a timer. The "param" map is removed from the session once read, so it must be present
 * again for each request that renders this page.
 */
package org.apache.jsp;

import java.util.ArrayList;
import java.util.Collections;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import net.diasoft.frp.config.Configurator;
import net.diasoft.frp.config.model.ComputerMaster;
import net.diasoft.frp.config.model.Connection;
import net.diasoft.frp.config.model.DirectoryPair;
import net.diasoft.frp.config.model.Job;
import net.diasoft.frp.config.model.JobDailySchedule;
import net.diasoft.frp.config.model.JobOutput;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;
import net.diasoft.frp.config.web.JobStatus;
import net.diasoft.frp.engine.utils.Utils;

public final class ScheduledJobs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the page fragments this page includes; getDependants hands this list to the JSP runtime
   * so it can track those fragments.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 5 matches the five fragment paths added below.
    _jspx_dependants = new java.util.Vector(5);
    _jspx_dependants.add("/header.jspf");
    _jspx_dependants.add("/topmenu.jspf");
    _jspx_dependants.add("/error.jspf");
    _jspx_dependants.add("/notefooter.jspf");
    _jspx_dependants.add("/footer.jspf");
  }

  /**
   * Returns the shared static Vector itself, so every caller sees the same list instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument goes
   * through String.valueOf(Object), so it is emitted as the four letters null.
   */
  private static String escapeHtml(String value) {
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

  private static String escapeJs(String value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '_' || c == '-' || c == '~' || c == '.' || c == ' ') {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) {
          sb.append('0');
        }
        sb.append(hex);
      }
    }
    return sb.toString();
  }

  /**
   * Handles one request. It obtains a buffered page context, writes the whole page through its
   * writer and, on any failure, clears the buffer and passes the exception to the page context.
   * The finally block releases the context on every exit path, including the early return after a
   * redirect.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer are created, so the writer
      // encodes the output as ISO-8859-1.
      response.setContentType("text/html; charset=ISO-8859-1");
      // The arguments mean: no error page, a session is required, an 8192-byte buffer and
      // autoflush. Because the DOCTYPE written below stays in that buffer, the response is not yet
      // committed and sendRedirect can still succeed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n\r\n\r\n");
 
	// A missing role means the visitor has not signed in. The redirect is followed by a return,
	// and the finally block still releases the page context.
	if( session.getAttribute("role") == null ) {
		 response.sendRedirect(response.encodeRedirectURL("index.html"));
		 return;
	}

	String pageTitle  = "Scheduled Jobs";
	String helpPage  = "help/ScheduledJobsHelp.html";
	String subTitlePrefix = "";

	// The role is compared case-insensitively with ADMIN further down to decide whether the job
	// action buttons are shown.
	String role = (String) session.getAttribute("role");

	// The session "param" map is expected to hold "servers" (a List of ComputerMaster),
	// "connections" (a Connection array) and, optionally, "control_cmd_status" (a String). The
	// page depends on the map and the first two entries being present.
	Map map = (Map) session.getAttribute("param");
	List computerMasters = (List) map.get("servers");

	String selectedJobID = (String) session.getAttribute("scheduledjob_id");
	
	// The timer defaults to 20 seconds. A non-empty session value is parsed as an integer; a
	// non-numeric value throws NumberFormatException, which reaches the catch block at the end. A
	// value other than 20, 40 or 60 still drives the timer, but no refresh option is marked
	// selected.
	int refreshRate = 20;
	Object objRefreshRate = session.getAttribute("refreshRate");
	if(objRefreshRate != null && !((String)objRefreshRate).equals("")){
		refreshRate = Integer.parseInt(objRefreshRate.toString());
	}

	String control_cmd_status = (String) map.get("control_cmd_status");

	// Both maps are keyed by computer ID. The first maps to the host name; the second maps to a
	// Boolean telling whether that computer is password protected. The connection loop below uses
	// them to resolve each job's endpoints.
	Map compID2nameMap = new HashMap();
	Map compID2hasPasswordMap = new HashMap();

        List serversList = new ArrayList();

	// Each server contributes a row of {LAN ID, computer ID, host name} for the server drop-down,
	// where the option value becomes "LAN ID~computer ID". Each server also contributes one entry
	// to each lookup map.
	for(int i = 0; i < computerMasters.size(); i++) {
		ComputerMaster computerMaster = (ComputerMaster) computerMasters.get(i);
		serversList.add(new String[] {computerMaster.getLanID(),computerMaster.getComputerID(),computerMaster.getHostName()});

		compID2nameMap.put(computerMaster.getComputerID(), computerMaster.getHostName());
		compID2hasPasswordMap.put(computerMaster.getComputerID(),
			computerMaster.getPasswordProtected() ? Boolean.TRUE : Boolean.FALSE);
	}

	// The selected server is compared against option values. A null is turned into an empty string
	// so the comparison cannot fail; the empty value also matches no server, so "All Servers"
	// stays the shown choice.
	String serverSelected = (String) session.getAttribute("server");

	if(serverSelected == null) {
		serverSelected = "";
	}

	// The singleton supplies, per job ID, a map with the keys STATUS and NEXT_REPL.
	JobStatus serverStatus = JobStatus.getInstance();

	// one row of the job list, ordered by job name
	class JobListEntryViewObj implements Comparable {
		/**
		 * Ten entries in a fixed order: connection ID, job ID, job name, source host, source
		 * password flag (Y/N), sync type label, destination host, destination password flag, next
		 * replication and status. The rendering loop reads them by these indexes.
		 */
		public String[] basicDetails;
		public String description;
		public String scheduleDetails;

        	public JobListEntryViewObj(String[] basicDetails, String description, String scheduleDetails){
                	this.basicDetails = basicDetails;
                	this.description = description;
                	this.scheduleDetails = scheduleDetails;
        	}
        
        	/**
        	 * Compares job names with String.compareTo, which is case-sensitive and orders by
        	 * character code. For example, "Zeta" sorts before "alpha" because 'Z' (90) is less
        	 * than 'a' (97).
        	 */
        	public int compareTo(Object o) {
                	JobListEntryViewObj jlevObj = (JobListEntryViewObj)o;
                	return this.basicDetails[2].compareTo(jlevObj.basicDetails[2]);
        	}
	}

	List rows = new ArrayList();

	// Each connection joins two computers, A and B, and carries the jobs that run between them.
	Connection[] connections = (Connection[]) map.get("connections");

	JobListEntryViewObj jobRow;

	for ( int i = 0; i < connections.length ; i++ ) {

		Connection connection = connections[i];

		String source = connection.getComputerAID();
		String destination = connection.getComputerBID();

		// Computer IDs are replaced by host names for display. An ID that does not appear in the
		// server list maps to null.
		source = (String) compID2nameMap.get(source);
		destination = (String) compID2nameMap.get(destination);

		String sourcePassProtected = "N";
		String destPassProtected = "N";

		// A computer missing from the server list gives a null Boolean. Boolean.TRUE.equals treats
		// that as not protected, so the flag becomes "N".
		Boolean srcPwd = (Boolean) compID2hasPasswordMap.get(connection.getComputerAID());
		Boolean dstPwd = (Boolean) compID2hasPasswordMap.get(connection.getComputerBID());

		sourcePassProtected = Boolean.TRUE.equals(srcPwd) ? "Y" : "N";
		destPassProtected = Boolean.TRUE.equals(dstPwd) ? "Y" : "N";

		// Each job on the connection yields exactly one row, which shares the connection's host
		// names and password flags.
		for ( int j = 0; j < connection.getJobCount(); j++ ) {

			Job job = connection.getJob(j);

			String comp2comp_id = job.getConnectionID();
			String jobID = job.getJobID();
			String jobName = job.getJobName();
			String synchType = job.getSyncType();

			// Sync codes are matched case-insensitively: m gives Move, c gives Copy, 1W gives
			// 1-Way Mirror and 2W gives 2-Way Mirror. Any other code is shown as Unknown.
			if (synchType.equalsIgnoreCase("m")){
				synchType = "Move";
			} else if (synchType.equalsIgnoreCase("c")){
				synchType =  "Copy";
			} else if (synchType.equalsIgnoreCase("1W")){
				synchType = "1-Way Mirror";
			} else if (synchType.equalsIgnoreCase("2W")){
				synchType = "2-Way Mirror";
			} else {
				synchType =  "Unknown";
			}

			// The live status and next replication time come from the status map for this job ID.
			Map status_map = serverStatus.getJobStatus(jobID);

			String status = (String) status_map.get("STATUS");
			String nextRepl = (String)status_map.get("NEXT_REPL");

			// Only an active flag exactly equal to "Y" keeps the live status. Any other value,
			// including lowercase "y", shows the job as Inactive with an empty next-replication
			// cell.
			if(!"Y".equals(job.getJobActive())){
				status = "Inactive";
				nextRepl = "";
			}

			// The order of this array must match the index layout the rendering loop reads; for
			// example, index 4 is tested for the source lock icon.
			String[] jobBasicDetails = new String[]{comp2comp_id, jobID, jobName, source, sourcePassProtected, synchType, destination, destPassProtected, nextRepl, status};

			// Only the first directory pair is shown: its paths and include and exclude lists feed
			// the description line.
			DirectoryPair directoryPair = job.getDirectoryPair(0);

			JobDailySchedule dailySchedule = job.getJobDailySchedule();

			String freq = dailySchedule.getRunFrequency();

			// REPEAT, IMMED and ONCE get readable labels. Any other frequency code is shown
			// unchanged, unlike the sync type, which falls back to Unknown.
			if ( freq.equals("REPEAT") )
				freq = "Repeating Job";
			else if ( freq.equals("IMMED") )
				freq = "Run Immediately Job";
			else if ( freq.equals("ONCE") )
				freq = "Run Once Job";

			// A "Y" flag, in either case, adds a throttle fragment showing the upload and download
			// limits. For example, limits of 128 and 256 display as 128/256Kbps. Any other value
			// leaves the fragment empty.
			String bandwidth = job.getUseBandwidthThrottling();
			if ( bandwidth.equalsIgnoreCase("Y") ) {
				bandwidth =   " <a class='tooltip' href='#'>T:<span>Bandwidth Throttle</span></a>" +
							  "<span class='sublistFont'> "  + job.getMaxUploadRate() + "/" +
							  job.getMaxDownloadRate() + "Kbps</span>";
			}
			else
				bandwidth = "";

			// Compression and encryption each add a fixed "on" fragment only when their flag is Y,
			// case-insensitively; otherwise they contribute an empty string.
			String compression = job.getFileCompression();
			if ( compression.equalsIgnoreCase("Y") )
				compression =  " <a class='tooltip' href='#'>C:<span>Compression</span></a>"+
							   "<span class='sublistFont'> on</span>";
			else
				compression = "";

			String encryption = job.getFileEncryption();
			if ( encryption.equalsIgnoreCase("Y") )
				encryption = " <a class='tooltip' href='#'>E:<span>Encryption</span></a>" +
				             "<span class='sublistFont'> on</span>";
			else
				encryption = "";

			// The include and exclude patterns are shown only when non-empty, and are HTML-escaped
			// because they are free text inserted into the markup.
			String includes = directoryPair.getItemsToInclude();
			if ( includes.length() > 0 )
				includes = 	" <a class='tooltip' href='#'>Inc:<span>Includes</span></a>" +
						    "<span class='sublistFont'> " + escapeHtml(directoryPair.getItemsToInclude()) + "</span>";
			else
				includes = "";

			String excludes = directoryPair.getItemsToExclude();
			if ( excludes.length() > 0 )
				excludes = 	" <a class='tooltip' href='#'>Exc:<span>Excludes</span></a>" +
						    "<span class='sublistFont'> " + escapeHtml(directoryPair.getItemsToExclude()) +"</span>";
			else
				excludes = "";

			// The connection IP is shown together with its port, joined by a colon, only when an
			// IP is set; null and empty both yield no fragment.
			String ip = connection.getConnectionIP();
			if ( ip != null && ip.length() > 0 )
				ip = " <a class='tooltip' href='#'>Con IP:<span>Connection IP</span></a>" +
				     "<span class='sublistFont'> " + ip + ":" + connection.getConnectionPort()+"</span>";
			else
				ip = "";

			// The initiator is computer A unless whoConnects is B, case-insensitively. It stays a
			// computer ID rather than a name from compID2nameMap, and is then shortened for
			// display with the full value in a tooltip.
			String initiator = connection.getComputerAID();
			String whichIsInitiator = connection.getWhoConnects();
			if (whichIsInitiator.equalsIgnoreCase("B")) {
				initiator = connection.getComputerBID();
			}
			
			// Builds the second table line for the job. User-supplied paths and the initiator are
			// escaped, while the fixed tooltip markup is not. Fragments are joined with single
			// spaces, so empty optional fragments leave only extra spaces behind.
			String jobDescription = " <span class='sublistFont'>" + freq +"</span> "+
								    " <a class='tooltip' href='#'>S:<span>Source Directory</span></a>" +
									"   <span class='sublistFont'> " + escapeHtml(directoryPair.getPath1())+ "</span>" +
								    " <a class='tooltip' href='#'>D:<span>Destination Directory</span></a>" +
					                "   <span class='sublistFont'> " + escapeHtml(directoryPair.getPath2()) + "</span>" +
								    " <a class='tooltip' href='#'>I:<span>Initiator</span></a> " +
								    "<a class='tooltipblack' href='#'> " + escapeHtml(Utils.long2ShortHostName(initiator)) + "<span>" + escapeHtml(initiator)+"</span>" +
								    " <a class='tooltip' href='#'>A:<span>Active</span></a> " +
									"<span class='sublistFont'> " + job.getJobActive() + "</span>" +
									bandwidth + " " + compression + " " +
									encryption + " " + includes + " " +
									excludes + " " + ip;


			// The third line holds the schedule summary produced by JobOutput for this job.
			String jobScheduleDetails = " <span class='sublistFont'>"+new JobOutput(job).getStatusString()+"</span>";

			jobRow = new JobListEntryViewObj(jobBasicDetails, jobDescription, jobScheduleDetails);

			rows.add(jobRow);
		}		
	}

	// Sorts rows in place by job name through compareTo; rows with equal names keep no guaranteed
	// relative order from the connection loop.
	Collections.sort(rows);

	// The parameter map is consumed here, so later requests need it placed in the session again
	// before this page can read it.
	session.removeAttribute("param");

	// The sorted rows are published as the "jobList" request attribute and read back under that
	// name for the table rendering below.
	request.setAttribute("jobList", rows);
	List jobList = (List) request.getAttribute("jobList");

      // The script's refreshChange restarts the reload timer with the new rate and copies that
      // rate into the job form. serverChange copies the selected server into the job form's hidden
      // field. doLoad focuses the remembered job's radio button and starts the timer.
      out.write("\r\n<script language=\"JavaScript\">\r\n<!--\r\n\tvar timeoutID;\r\n\tfunction refreshChange(){\r\n\t\tclearTimeout(timeoutID);\r\n\t\ttimeoutID = setTimeout( \"refresh()\", document.getElementById(\"refreshRate\").value * 1000 );\r\n\t\t\r\n\t\tdocument.jobList.refreshRate.value = document.getElementById(\"refreshRate\").value;\r\n\t}\r\n\t\r\n\tfunction serverChange(){\r\n\t\tdocument.jobList.server.value = document.getElementById(\"server\").value;\r\n\t}\r\n\t\r\n\tfunction doLoad(){\r\n\t\tvar selJob = '");
      // The remembered job ID is placed inside a single-quoted script string, so it goes through
      // escapeJs. When the session holds none, the script receives the text null, which doLoad
      // skips.
      out.print(escapeJs(selectedJobID));
      out.write("';\r\n\t\tif(selJob != \"null\" && selJob != \"\" && selJob != \"undefined\" && document.getElementById(selJob) != null){\t\t\t\t\r\n\t\t\tdocument.getElementById(selJob).focus();\r\n\t\t}\r\n\t\r\n\t\tclearTimeout(timeoutID);\r\n\t    timeoutID = setTimeout( \"refresh()\", ");
      // The rate is in seconds and setTimeout takes milliseconds, so 20 becomes 20000.
      out.print(refreshRate * 1000);
      // refresh reloads the current path with the refresh rate, the server and the checked job ID
      // as query parameters, so the next request can restore the same view. CheckForm stops the
      // edit and delete submit when no job radio is checked.
      out.write(" );\r\n\t}\r\n\t\r\n\tfunction refresh(){\r\n\t\tvar jobID;\r\n\t\tfor( i=0 ; i < document.jobList.scheduledjob_id.length; i++){\r\n\t\t\tif(document.jobList.scheduledjob_id[i].checked){\r\n\t\t\t\tjobID = document.jobList.scheduledjob_id[i].value;\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\tvar sURL = unescape(window.location.pathname);\r\n\t    window.location.replace( sURL + \"?refreshRate=\" + document.getElementById(\"refreshRate\").value + \"&server=\" + document.getElementById(\"server\").value + \"&scheduledjob_id=\" + jobID);\r\n\t}\r\n\t\r\n\tfunction CheckForm(formName) {\r\n\t\tif (typeof(document.jobList.scheduledjob_id) == \"undefined\") { \r\n\t\t\talert (\"There are no jobs to \" + document.jobList.action.value);\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\tif (typeof(document.jobList.scheduledjob_id.length) == \"undefined\") { \r\n\t\t\t//only one radio button\t\t\t\r\n\t\t\tif (document.jobList.scheduledjob_id.checked) {\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\tif (document.jobList.action.value == \"edit\" || document.jobList.action.value == \"delete\")\r\n\t\t\t\t\talert (\"Please select the job you would like to \" + document.jobList.action.value);\r\n");
      out.write("\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfor ( i=0 ; i<document.jobList.scheduledjob_id.length; i++ ) {\r\n\t\t\tif (document.jobList.scheduledjob_id[i].checked) {\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tif (document.jobList.action.value == \"edit\" || document.jobList.action.value == \"delete\"){\r\n\t\t\talert (\"Please select the job you would like to \" + document.jobList.action.value);\r\n\t\t}\r\n\t\treturn false;\r\n\r\n\t}\r\n\r\n\tfunction JobRun()\r\n\t{\r\n\t\tif (typeof(document.jobList.scheduledjob_id) == \"undefined\") { \r\n\t\t\talert (\"There are no jobs to run\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t\r\n\t\tif (typeof(document.jobList.scheduledjob_id.length) == \"undefined\") {\r\n\t\t\tif (document.jobList.scheduledjob_id.checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id.value + \"&server=\" + document.getElementById(\"server\").value);\t\t\t\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(\"Please select the job you would like to run\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfor ( i=0 ; i< document.jobList.scheduledjob_id.length; i++ ) {\r\n");
      out.write("\t\t\tif (document.jobList.scheduledjob_id[i].checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id[i].value);\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\talert (\"Please select the job you would like to run\");\r\n\t\treturn false;\r\n\r\n\t}\r\n\r\n\tfunction JobRun()\r\n\t{\r\n\t\tif (typeof(document.jobList.scheduledjob_id) == \"undefined\") { \r\n\t\t\talert (\"There are no jobs to run\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t\r\n\t\tif (typeof(document.jobList.scheduledjob_id.length) == \"undefined\") {\r\n\t\t\tif (document.jobList.scheduledjob_id.checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id.value);\t\t\t\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(\"Please select the job you would like to run\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfor ( i=0 ; i< document.jobList.scheduledjob_id.length; i++ ) {\r\n\t\t\tif (document.jobList.scheduledjob_id[i].checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id[i].value);\r\n");
      out.write("\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\talert (\"Please select the job you would like to run\");\r\n\t\treturn false;\r\n\r\n\t}\r\n\r\n\tfunction RunJob(formName) {\r\n\t\tif (typeof(formName.scheduledjob_id) == \"undefined\") { \r\n\t\t\talert (\"There are no jobs to run\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\r\n\t\tif (typeof(formName.scheduledjob_id.length) == \"undefined\") {\r\n\t\t\tif (formName.scheduledjob_id.checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(formName.scheduledjob_id.value) + \"&server=\" + document.getElementById(\"server\").value;\t\t\t\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(\"Please select the job you would like to run\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfor ( i=0 ; i<formName.scheduledjob_id.length; i++ ) {\r\n\t\t\tif (formName.scheduledjob_id[i].checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=run_job&scheduledjob_id=\" + escape(formName.scheduledjob_id[i].value) + \"&server=\" + document.getElementById(\"server\").value;\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\talert (\"Please select the job you would like to run\");\r\n");
      // StopJob and RunJob follow the same pattern as the run handler: they find the checked
      // radio, whether it is a single button or a group, and navigate to the matching action URL.
      out.write("\t\treturn false;\r\n\t}\r\n\t\r\n\tfunction StopJob()\r\n\t{\r\n\t\tif (typeof(document.jobList.scheduledjob_id) == \"undefined\") { \r\n\t\t\talert (\"There are no jobs to stop\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t\r\n\t\tif (typeof(document.jobList.scheduledjob_id.length) == \"undefined\") {\r\n\t\t\tif (document.jobList.scheduledjob_id.checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=stop_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id.value);\t\t\t\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(\"Please select the job you would like to stop\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfor ( i=0 ; i< document.jobList.scheduledjob_id.length; i++ ) {\r\n\t\t\tif (document.jobList.scheduledjob_id[i].checked) {\r\n\t\t\t\twindow.location.href=\"ScheduledJobs.do?action=stop_job&scheduledjob_id=\" + escape(document.jobList.scheduledjob_id[i].value);\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\talert (\"Please select the job you would like to stop\");\r\n\t\treturn false;\r\n\r\n\t}\r\n\t\r\n\tfunction setFormForEdit(form){\r\n\t\tdocument.jobList.server.value = document.getElementById(\"server\").value;\r\n");
      // manualRefresh copies the checked job into the filter form's hidden field before that form
      // is submitted. setFormForEdit copies the server and rate into the job form.
      out.write("\t\tdocument.jobList.refreshRate.value = document.getElementById(\"refreshRate\").value;\r\n\t}\r\n\t\r\n\tfunction manualRefresh(){\r\n\t\tfor ( i=0 ; i< document.jobList.scheduledjob_id.length; i++ ) {\r\n\t\t\tif (document.jobList.scheduledjob_id[i].checked) {\r\n\t\t\t\tdocument.serverfilter.scheduledjob_id.value = document.jobList.scheduledjob_id[i].value;\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n//-->\r\n</script>\r\n\r\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<link href=\"theme/master1_white.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<TITLE>Scheduled Jobs</TITLE>\r\n</HEAD>\r\n");
      out.write("\r\n<BODY onload=\"doLoad()\">\r\n\r\n");
      // popUpWin centres the pop-up window by subtracting half its size from half the screen size.
      // For example, a 640x480 window on a 1280x1024 screen opens at left 320, top 272.
      out.write("<script language=\"JavaScript\">\r\n<!--\r\n\r\n    function popUpWin(url,name, width,height) {\r\n       \tvar xTop = screen.width/2 - (width/2);\r\n        var yTop = screen.height/2 - (height/2);  \r\n          \r\n        if (name == null) {\r\n            window.open(url);\r\n        } else {\r\n            popupWin=window.open(url,name,\"scrollbars=yes,resizable=yes,width=\" + width + \",height=\" + height + \",left=\" + xTop + \",top=\" + yTop + \"\");\r\n            popupWin.focus();\r\n        }\r\n    }\r\n\r\n//-->\r\n</script>\r\n\r\n");
 
    	// Collects the header values: the console host name from the model, which is used in the
    	// page title, and default home links.
    	String appType = Configurator.getInstance().getApplicationType();
        Model model = ModelFactory.getInstance().getModel();
        String name = model.getLanMaster().getConsoleHostName();
    	String appTitle = name + " " + '\u0095' + " S2S Replication -";
    	String snapImageFolder     = "snap";
    	String guardianImageFolder = "guardian";
    	String otherImageFolder    = "other";
        String frpImageFolder   = "frp";
    	String homePageURL = "/s2s/config/Console.jsp";
    	String snapHomePageURL = homePageURL;
    	String guardianHomePageURL = homePageURL;
    	String otherHomePageURL    = homePageURL;
        String diasoftHomePageURL  = homePageURL;
    	boolean displayNewLook = false;
    	// The message bundle is cached in the session. On first use it is loaded from "Message"
    	// for the JVM default locale, so later pages reuse it without loading it again.
    	Object objBundle = session.getAttribute("bundle");
    	ResourceBundle bundle = null;
    
    	if(objBundle == null) {
    		Locale locale = Locale.getDefault();
    		bundle = ResourceBundle.getBundle("Message", locale);
    		// The page context required a session, so getSession returns the same session that the
    		// bundle is then stored in.
    		session = request.getSession();
    		session.setAttribute("bundle", bundle);
    	} else {
    		bundle = (ResourceBundle) objBundle;
    	}
    	
    	// Falls back to the console help page when no page-specific help is set.
    	if ( helpPage == null || helpPage.length() == 0 )
    		helpPage  = "help/ConsoleHelp.html";
    
    	// Home links differ only on the page titled "Management Console".
    	if ( pageTitle.equals("Management Console")) {
    		snapHomePageURL = "/s2s/config/Console.jsp";
    		guardianHomePageURL = "/admin/intro?fnc=all";
    		otherHomePageURL = "/s2s/config/Console.jsp";
    		diasoftHomePageURL = "/s2s/config/Console.jsp";
    	}
    
    		
        // These assignments apply unconditionally. displayNewLook set to true skips the subtitle
        // block below, and the help path becomes "helpfrp/help/ScheduledJobsHelp.html".
        appType = "DIASOFT_FRP";
        displayNewLook = true;
        appTitle = name + " " + '\u0095' + " FileReplicationPro -";
        helpPage = "helpfrp/" + helpPage;

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

String user_role = (String) session.getAttribute("role");

Configurator.getInstance();


      out.write("\r\n<br>\r\n<center>\r\n\r\n<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr>\r\n\t \t<td valign=\"bottom\" colspan=\"26\"><img src=\"images/logo_top.gif\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td valign=\"top\" colspan=\"23\"><a href=\"http://www.vendor.example\"><img src=\"images/logo_bottom.gif\" border=\"0\" alt=\"FileReplicationPro\"></td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\"><a class=\"supportLink\" href=\"http://www.vendor.example/TopSupport.jsp\">Support</a></td>\r\n\t\t<td width=\"2%\">&nbsp;&nbsp;</td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\">\r\n\t\t\t<a href=\"javascript:popUpWin('");
      // The help path is printed as the first argument of popUpWin inside a single-quoted script
      // string.
      out.print(helpPage);
      out.write("','Help', 640,480)\">\r\n\t\t\t\t<img src=\"images/help_graphic.gif\" border=\"0\" alt=\"Help\"></a>\r\n\t\t\t</td>\r\n\t\t<td width=\"1%\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n");
 		// The two arrays are parallel and indexed together. The tab whose title equals pageTitle
 		// is drawn "on" without a link; every other tab links to its URL. Here index 1 is the
 		// active tab.
 		String[] pageTitles = new String[] {"Server Overview", "Scheduled Jobs", "Logs", "Email Notifications", "Send Logs",	"Administration", "Logout"}; 
			String[] URLs = new String[] {"ServerOverview.do", "ScheduledJobs.do", "ViewLogs.do", "ConsoleProperties.do", "SendLogs.do", "Administration.jsp", "Logout.do"};
			int currentPage = 0;
			
			for(int pageTabNumber = 0; pageTabNumber < pageTitles.length; pageTabNumber++){  
				if(pageTitle.equals(pageTitles[pageTabNumber])) { 
			
      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOn.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOn\">");
      out.print(pageTitles[pageTabNumber]);
      out.write("</td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOn.gif\"></img></td>\r\n\t\t\t");
 } else { 
      out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOff.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOff\"><A class=topMenuLink href=\"");
      out.print(URLs[pageTabNumber]);
      out.write('"');
      out.write('>');
      out.print(pageTitles[pageTabNumber]);
      out.write("</a></td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOff.gif\"></img></td>\r\n\t\t\t");
 } 
			}      
     
      out.write("\r\n\t\t\t<td width=\"50%\">&nbsp;</td>\r\n\t</tr>\r\n</table>\t\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr class=\"menuBottom\">\r\n  \t\t<td></td>\r\n \t</tr>\r\n</table>\r\n</center>\r\n\t");
      out.write('\r');
      out.write('\n');

	// An error message left in the session is shown once and then removed, so it does not reappear
	// on the next refresh.
	Object errorMsg = session.getAttribute("errorMsg");
	String err = null;
	if(errorMsg != null) {		
		err = (String) errorMsg;
		
      out.write("\r\n\t\t<div align=\"center\">\r\n\t\t\t<span class=\"errorFont\">\r\n\t\t\t\t<br>\r\n\t\t\t\t<b>");
      out.print(err);
      out.write("</b>\r\n\t\t\t</span>\r\n\t\t</div>\r\n");

		session.removeAttribute("errorMsg");
	}

      out.write('\r');
      out.write('\n');
 subTitlePrefix = "";

      out.write("\r\n<table width=\"90%\">\r\n<tr><td width=\"5%\">&nbsp;</td><td>\r\n\r\n");
 // The text subtitle from the bundle is shown only in the old layout.
 if ( !displayNewLook ) {
      out.write("\r\n<div align=\"left\">\r\n\t<span class=\"pageSubTitle\">\r\n\t\t");
      out.print( subTitlePrefix );
      out.write(' ');
      out.print( bundle.getString("scheduled.title"));
      out.write("\r\n\t</span>\r\n</div>\r\n");
 } 
      out.write('\r');
      out.write('\n');
 			// The command-status message from the parameter map is shown only when present.
 			if (control_cmd_status != null) { 
      out.write("\r\n<br>\r\n<div align=\"center\">");
      out.print(control_cmd_status);
      out.write("</div>\r\n<br>\r\n");
 } 
      out.write('\r');
      out.write('\n');
      out.write("\r\n<TABLE width=\"100%\"><TR><TD>\r\n\r\n<form name=\"serverfilter\" action=\"ScheduledJobs.do\" method=\"POST\">\r\n\t<span class=\"labelFont\">Select server:</span>&nbsp;\r\n\t<select name=\"server\" id=\"server\" class=\"selectOption\" onchange=\"serverChange()\">\t\t\r\n\t\t<option value=\"\">All Servers</option>\r\n\t");
 
	// Options are listed in the order the servers came in. An option is marked selected when its
	// "LAN ID~computer ID" value equals the remembered server.
	for (Iterator serverIterator = serversList.iterator(); serverIterator.hasNext();) {
		String[] one_row = (String[]) serverIterator.next();
		String option_value = one_row[0] + "~" + one_row[1];
	
      out.write("\r\n\t\t\t\t<option value=\"");
      out.print(option_value);
      out.write("\" ");
      out.print(option_value.equals(serverSelected) ? "selected" : "");
      out.write('>');
      out.print(one_row[2]);
      out.write("</option>\r\n\t");

	}

      // Only 20, 40 and 60 seconds are offered; the matching value is marked selected.
      out.write("\r\n\t</select>&nbsp;&nbsp;\r\n\t<span class=\"labelFont\">Refresh Rate</span>\r\n\t<select id=\"refreshRate\" name=\"refreshRate\" class=\"selectOption\" onchange=\"refreshChange()\">\r\n\t\t<OPTION VALUE=\"20\" ");
      out.print(refreshRate == 20 ? "selected" : "");
      out.write(">20 seconds \r\n\t\t<OPTION VALUE=\"40\" ");
      out.print(refreshRate == 40 ? "selected" : "");
      out.write(">40 seconds\r\n\t\t<OPTION VALUE=\"60\" ");
      out.print(refreshRate == 60 ? "selected" : "");
      out.write(">60 seconds\r\n\t</select>\r\n\t<input type=\"hidden\" name=\"scheduledjob_id\" id=\"scheduledjob_id\">\r\n\t<input type=\"submit\" name=\"action\" value=\"Refresh\" class=\"submitButton\" onclick=\"manualRefresh()\">\r\n</form>\r\n\r\n</TD><TD align=\"right\" valign=\"top\">\r\n\r\n");
      out.write("\r\n<div style=\"overflow : auto;\">\r\n<!--- Job list --->\r\n<form name=\"jobList\" id=\"jobList\" action=\"EditJob.do\" method=\"post\" onSubmit=\"return CheckForm(this);\">\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"100%\" nowrap>\r\n\t\t\t");
 // Only the ADMIN role, compared case-insensitively, sees the action controls. Add Job is always
 // shown to admins; Run, Stop, Edit, Delete and the hidden action, server and refreshRate fields
 // require a job list, and the scripts fill those hidden fields before submitting.
 if (role.equalsIgnoreCase("ADMIN")) { 
      out.write("\r\n\t                ");
 if (jobList != null) { 
      out.write("\r\n\t\t\t\t\t\t <a href=\"#\" onclick=\"javascript:JobRun();\"><img src=\"images/checkmark.gif\" title=\"Run Job Now\" border=\"0\"></a>\r\n\t\t\t\t\t\t <a href=\"#\" onclick=\"javascript:StopJob();\"><img src=\"images/stop_job.gif\" title=\"Stop Job\" border=\"0\"></a>\r\n\t                 \t <input type=\"image\" src=\"images/edit.gif\" title=\"Edit Job\" onclick=\"javascript:this.form.action.value='edit';setFormForEdit();return CheckForm(this);\"> \r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t<a href=\"#\" onclick=\"javascript:window.location.href='EditJob.do?action=add';\"><img src=\"images/plus.gif\" title=\"Add Job\" border=\"0\"></a>\r\n\t                ");
 if (jobList != null) { 
      out.write("\r\n\t                 \t <input type=\"image\" src=\"images/x.gif\" title=\"Delete Job\" onclick=\"javascript:this.form.action.value='delete';return CheckForm(this);\"> \r\n\t\r\n\t\t\t\t\t\t <input type=\"hidden\" name=\"action\" value=\"\"> \r\n\t\t\t\t\t\t <input type=\"hidden\" name=\"server\" value=\"\">\r\n\t\t\t\t\t\t <input type=\"hidden\" name=\"refreshRate\" value=\"\">\r\n\t\t\t\t\t");
 } } 
      out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n</table>\r\n\r\n</TD></TR></TABLE>\r\n\r\n<br>\r\n<div style=\"overflow:auto; height:500px; width:100%; overflow-x: hidden;\">\r\n<table width=\"100%\" align=\"center\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n<tr>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Job ID</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Source</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n\t\t<span class=\"listTitleFont\">Type</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">&nbsp;</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Destination</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\" nowrap>\r\n\t\t<span class=\"listTitleFont\">Next Replication</span>\r\n");
      out.write("\t</td>\r\n\t<td class=\"listTitleTD\" align=\"left\">\r\n\t\t<span class=\"listTitleFont\">Status</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n\t\t<span class=\"listTitleFont\">Job&nbsp;Logs</span>\r\n\t</td>\r\n\t<td class=\"listTitleTD\" align=\"center\">\r\n\t\t<span class=\"listTitleFont\">Live</span>\r\n\t</td>\t\r\n</tr>\r\n<tr><td colspan=\"9\" style=\"tableHeaderSize\" border=1></td></tr>\r\n");
 // Rows alternate their CSS class. The class starts at altListDataTD so the first toggle gives
 // listDataTD; every job draws its main row plus its description and schedule lines in that same
 // class.
 if (jobList != null) { 
						String tdClass = "altListDataTD";
						JobListEntryViewObj jobListEntry = null;
						String[] jobBasicDetails = null;
						String jobDescription = null;
						String jobScheduleDetails = null;
						for (Iterator jobIterator = jobList.iterator(); jobIterator.hasNext();) {
							jobListEntry = (JobListEntryViewObj) jobIterator.next();
							jobBasicDetails = jobListEntry.basicDetails;
							jobDescription = jobListEntry.description;
							jobScheduleDetails = jobListEntry.scheduleDetails;
							tdClass = ("listDataTD".equals(tdClass)) ? "altListDataTD" : "listDataTD";
							// The job-log link identifies a job by its connection ID and job ID
							// together.
							String viewLink = "ViewLogs.do?comp2comp_id=" + jobBasicDetails[0] + "&job_id=" + jobBasicDetails[1] + "&log_view=J";
						
      out.write("\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\">&nbsp;</td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\">\t\r\n\t\t\t\t");
 
				// The radio value and element ID are "connection ID~job ID". Matching the
				// remembered selection marks the radio checked, and the same ID lets doLoad focus
				// it after a reload.
				String checked = ( ((jobBasicDetails[0] + "~" + jobBasicDetails[1]).equals(selectedJobID)) ? "checked" : "");
				String id = (jobBasicDetails[0] + "~" + jobBasicDetails[1]);
			
      out.write("\t\t\t\r\n\t\t\t\t\t<input type=\"radio\" value=\"");
      out.print(escapeHtml(jobBasicDetails[0]));
      out.write('~');
      out.print(escapeHtml(jobBasicDetails[1]));
      out.write("\" name=\"scheduledjob_id\" id=\"");
      out.print(escapeHtml(id));
      out.write('"');
      out.write(' ');
      out.print(checked);
      out.write(" onclick=\"document.serverfilter.scheduledjob_id.value=this.value\">\t\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\"><span class=\"boldItalicFont\">");
      out.print(escapeHtml(jobBasicDetails[2]));
      out.write("</span></td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\">\r\n\t\t\t\t\t");
 // Index 4 holds the source password flag; "Y" adds a lock icon next to the source host.
 if(jobBasicDetails[4].equals("Y")) { 
      out.write("\r\n\t\t\t\t\t\t<img src=\"images/lock.gif\" title=\"password protected\">\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t</td>\r\n\t\t\t\t\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\"><a class='tooltip' href='#'>");
      // The shortened host name is shown, and the full name sits in the tooltip span; both are
      // escaped.
      out.print(escapeHtml(Utils.long2ShortHostName(jobBasicDetails[3])));
      out.write("<span>");
      out.print(escapeHtml(jobBasicDetails[3]));
      out.write("</span></a></td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\" align=\"center\"><span class=\"boldItalicFont\">");
      out.print(jobBasicDetails[5]);
      out.write("</span></td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\">\r\n\t\t\t\t\t");
 // Index 7 is the destination password flag and works the same way as the source flag.
 if(jobBasicDetails[7].equals("Y")) { 
      out.write("\r\n\t\t\t\t\t\t<img src=\"images/lock.gif\" title=\"password protected\">\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\"><a class='tooltip' href='#'>");
      out.print(escapeHtml(Utils.long2ShortHostName(jobBasicDetails[6])));
      out.write("<span>");
      out.print(escapeHtml(jobBasicDetails[6]));
      out.write("</span></a></td>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\"><span class=\"listFont\">");
      // Index 8 is the next replication time and index 9 the status, both from the status map
      // unless the job is inactive.
      out.print(jobBasicDetails[8]);
      out.write("</span></td>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\"><span class=\"listFont\">");
      out.print(jobBasicDetails[9]);
      out.write("</span></td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\" align=\"center\">\r\n\t\t\t\t\t<input type=\"button\" class=\"linkButton\" value=\"View\" onClick=\"javascript:window.location.href='");
      out.print(viewLink);
      out.write("';\">\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      // The live-status view is addressed by job ID alone.
      out.write("\" align=\"center\">\r\n\t\t\t\t\t<input type=\"button\" class=\"linkButton\" value=\"View\" onClick=\"javascript:window.location.href='ReplicationStatus.do?job_id=");
      out.print(jobBasicDetails[1]);
      out.write("';\">\r\n\t\t\t\t</td>\t\t\t\t\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\" colspan=\"2\" align=\"left\">&nbsp;</td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      // The description row spans the remaining ten columns. Its HTML was assembled earlier, with
      // user values escaped there, so it is printed without further escaping.
      out.write("\" colspan=\"10\" align=\"left\">\r\n\t\t\t\t <span class=\"submistFont\">");
      out.print(jobDescription);
      out.write(" </span>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
 if( jobScheduleDetails != null && jobScheduleDetails.length() > 0) { 
      out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\" colspan=\"2\" align=\"left\">&nbsp;</td>\r\n\t\t\t\t<td class=\"");
      out.print(tdClass);
      out.write("\" colspan=\"10\" align=\"left\">\r\n\t\t\t\t <span class=\"submistFont\">");
      out.print(jobScheduleDetails);
      out.write(" </span>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t");
 }
      out.write('\r');
      out.write('\n');
} 
 } else { 
      // Shown in place of rows when the job list is missing.
      out.write("\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"9\" class=\"listTitleTD\">\r\n\t\t\t\tNo scheduled jobs were found\r\n\t\t\t</td>\r\n\t\t</tr>\r\n");
 }
      out.write("\r\n</table>\r\n</div>\r\n</form>\r\n</div>\r\n</td></tr>\r\n<BR>\r\n\r\n");
      out.write("<br><br>\r\n<table width=\"95%\" align=\"center\">\r\n\t<tr>\r\n\t\t<td width=\"5%\">&nbsp;</td>\r\n\t\t<td>\r\n\t\t\t<img src=\"images/lock.gif\" hspace=\"0\" vspace=\"0\">&nbsp;<span class=\"noteFont\">Indicates a node which is password protected</span>\r\n\t\t</td>\r\n\t</tr>\r\n</table>");
      out.write('\r');
      out.write('\n');
      out.write("<br><br>\r\n\r\n");
      out.write("\r\n</BODY>\r\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException is passed over silently. For any other Throwable, buffered output is
      // cleared, if there is a buffer, before the page context handles the exception, so no
      // partial page is sent with the error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the redirect return and exceptions, so the page context
      // obtained from the factory is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
