/*
 * Builds the schedule step of an add-or-edit job wizard as an HTML form, working from the
 * JobStruct that the session holds under CURRENT_JOB. A request without a session role is sent
 * back to index.html. An action parameter of Basic, Advanced or finish leads to a redirect.
 * Otherwise the page loads the job's schedule fields, or after a finish rejected with a plain
 * message it loads the user's last entries from the session "param" map. It then fills in empty
 * fields with defaults and current-time values, and writes option lists, header tabs, any pending
 * error and the form. Client-side JavaScript turns fields on and off by job type and checks the
 * input before the form posts.
 */
package org.apache.jsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
 * This page is for both ADD_MODE and EDIT_MODE
 */
public final class EditJobFreq_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Names of the included fragments. The container reads them through getDependants, as the
	 * JspSourceDependent interface defines.
	 */
	static private Vector _jspx_dependants;

	static {
		// The initial capacity of 4 matches the four fragments added below.
		_jspx_dependants = new Vector(4);
		_jspx_dependants.add("/header.jspf");
		_jspx_dependants.add("/topmenu.jspf");
		_jspx_dependants.add("/error.jspf");
		_jspx_dependants.add("/footer.jspf");
	}

	/**
	 * Returns the shared static Vector itself, so the four entries are the same for every caller.
	 */
	public List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * HTML-escapes a value so it can sit inside a double-quoted attribute. Null becomes the empty
	 * string, and the five characters & < > " ' become entities. For example, a<"b" becomes
	 * a&lt;&quot;b&quot;. On this page it is applied only to the free-text repeat frequency.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return "";
		}
		// The buffer starts at the input length and grows on its own when entities make the output
		// longer.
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

	/**
	 * Handles each request in one pass: login check, action routing, field loading and
	 * normalising, then writing the page. Every early return still reaches the finally block that
	 * releases the page context.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {

		JspFactory factory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The page context supplies the session, application, config and buffered writer used
			// below.
			factory = JspFactory.getDefaultFactory();
			// The content type is set before the writer is obtained, so the ISO-8859-1 charset
			// applies to all output.
			response.setContentType("text/html; charset=ISO-8859-1");
			// Arguments are: no error page URL, a session required (created if absent, so session
			// is non-null below), an 8192-character buffer and autoflush on.
			pageContext = factory
					.getPageContext(this, request, response, null, true,
							8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Only whitespace has gone into the buffer at this point, so a redirect sent just
			// below can still take effect.
			out.write("\r\n\r\n");

		//  Check if the user has logged on correctly
		String redirURL = null;
		// A session without a "role" attribute counts as not logged on, and the user is sent to
		// index.html before any job data is read.
		if (session.getAttribute("role") == null) {
			redirURL = response.encodeRedirectURL("index.html"); 
			response.sendRedirect(redirURL);		
			return;
		}
		// The action value comes from the hidden "action" field that the submit buttons set.
		// Matching ignores case after trimming. Any other value, or no value, falls through to
		// rendering the form.
		Object actionParam = request.getParameter("action");
		boolean foundError = false;
		// Everything from the run-on map onward reads current_job directly, so an earlier wizard
		// step must have stored CURRENT_JOB in the session before this page renders.
		JobStruct current_job = (JobStruct) session.getAttribute("CURRENT_JOB");
		if (actionParam != null) {
			String nextParam = actionParam.toString().trim(); 
			if (nextParam.equalsIgnoreCase("Basic")) {
				redirURL = response.encodeRedirectURL("EditJob.do"); 
				response.sendRedirect(redirURL);
				return;
			} else if (nextParam.equalsIgnoreCase("Advanced")) {
				redirURL = response.encodeRedirectURL("EditJobAdvanced.do"); 
				response.sendRedirect(redirURL);
				return;
			} else if (nextParam.equalsIgnoreCase("finish")) {
				Object errorMsg = session.getAttribute("errorMsg"); 
				if (errorMsg == null) {
					redirURL = response.encodeRedirectURL("ScheduledJobs.do"); 
					// The job id is appended after URL encoding as connectionID~job_key. For
					// example, connection 3 and key J7 give ?scheduledjob_id=3~J7, the same form
					// the Cancel button builds.
					response.sendRedirect(redirURL + "?scheduledjob_id=" + current_job.getConnectionID() + "~" + current_job.getJob_key());
					foundError = true;
					return;
				} else if (errorMsg instanceof ErrorDetails) {
					redirURL = response.encodeRedirectURL("EditJobError.do"); 
					response.sendRedirect(redirURL);
					return;
				} else {
					// Any other error object keeps the user here. foundError then makes the form
					// show the values the user submitted instead of the stored job values.
					foundError = true; 
				}
			}
		}
		// Every option list below holds String pairs of {submitted value, label}. Each select
		// marks as selected the row whose value equals the field's current string.
		List jobFreqTypeList = new ArrayList();
		jobFreqTypeList.add(new String[] { "REPEAT", "Repeating Job" });
		jobFreqTypeList.add(new String[] { "IMMED", "Run Immediately" });
		jobFreqTypeList.add(new String[] { "ONCE", "Run Once" });

		List monthList = new ArrayList();
		monthList.add(new String[] { "1", "January" });
		monthList.add(new String[] { "2", "February" });
		monthList.add(new String[] { "3", "March" });
		monthList.add(new String[] { "4", "April" });
		monthList.add(new String[] { "5", "May" });
		monthList.add(new String[] { "6", "June" });
		monthList.add(new String[] { "7", "July" });
		monthList.add(new String[] { "8", "August" });
		monthList.add(new String[] { "9", "September" });
		monthList.add(new String[] { "10", "October" });
		monthList.add(new String[] { "11", "November" });
		monthList.add(new String[] { "12", "December" });

		List dayList = new ArrayList();
		// Days 1 to 31 are offered for every month. Impossible dates such as day 31 of a 30-day
		// month are rejected only by the browser-side validate_date.
		for (int i=1; i<32; i++) {
			dayList.add(new String[] { i + "", i + "" });
		}
		// For a current year Y, the year list runs from 2004 through Y+3, because the loop stops
		// before Y+4.
		int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR); 
		List yearList = new ArrayList();
		for (int i=2004; i<CURRENT_YEAR+4; i++) {
			yearList.add(new String[] { i + "", i + "" });
		}

		List hourList = new ArrayList();
		// Hours 1 to 12 pair with the AM/PM select, matching the 12-hour values worked out from
		// Calendar.HOUR further down.
		for (int i=1; i<13; i++) {
			hourList.add(new String[] { i + "", i + "" });
		}
		List minuteList = new ArrayList();
		// Minutes go in steps of five with two digits: "00", "05", ..., "55", which is 12 entries.
		// A stored minute must have the same two-digit form to be pre-selected.
		for (int i=0; i<60; i+=5) {
			String mm = i<10 ? ("0" + i) : (i + "");			
			minuteList.add(new String[] { mm, mm });
		}
		List amPmList = new ArrayList();
		amPmList.add(new String[] { "AM", "AM" });
		amPmList.add(new String[] { "PM", "PM" });

		// Duration hours 1 to 24. The duration select also writes its own leading "0" option
		// before this list.
		List durationList = new ArrayList();
		for (int i=1; i<=24; i++) {
        durationList.add(new String[] { i + "", i + "" });
		}

		// M and H are the submitted codes for the repeat unit. M comes first, so its selectedIndex
		// is 0, which the browser-side check treats as minutes.
		List repeatFreqList = new ArrayList();
		repeatFreqList.add(new String[] { "M", "minutes" });
		repeatFreqList.add(new String[] { "H", "hours" });

		// Weekday codes 1 (Mon) through 7 (Sun) serve both as the checkbox name suffix
		// job_run_on_N and as the key looked up in job_run_on.
		List weekDayList = new ArrayList();
		weekDayList.add(new String[] { "1", "Mon" });
		weekDayList.add(new String[] { "2", "Tue" });
		weekDayList.add(new String[] { "3", "Wed" });
		weekDayList.add(new String[] { "4", "Thu" });
		weekDayList.add(new String[] { "5", "Fri" });
		weekDayList.add(new String[] { "6", "Sat" });
		weekDayList.add(new String[] { "7", "Sun" });

		String param_job_run_on_1 = null;
		String param_job_run_on_2 = null;
		String param_job_run_on_3 = null;
		String param_job_run_on_4 = null;
		String param_job_run_on_5 = null;
		String param_job_run_on_6 = null;
		String param_job_run_on_7 = null;
		// The job keeps its run-on days keyed "job_run_on_1".."job_run_on_7". A null map leaves
		// all seven days unset.
		Map days = current_job.getJob_run_on();
		if (days != null) {
			param_job_run_on_1 = (String)days.get("job_run_on_1");
			param_job_run_on_2 = (String)days.get("job_run_on_2");
			param_job_run_on_3 = (String)days.get("job_run_on_3");
			param_job_run_on_4 = (String)days.get("job_run_on_4");
			param_job_run_on_5 = (String)days.get("job_run_on_5");
			param_job_run_on_6 = (String)days.get("job_run_on_6");
			param_job_run_on_7 = (String)days.get("job_run_on_7");
		}
		// The days are re-keyed by bare day number "1".."7", the keys the checkbox loop looks up.
		// Only whether a key is present is read later, not the array contents.
		Map jobRunOnDayAMap = new HashMap(); 
		if (param_job_run_on_1 != null) {
			jobRunOnDayAMap.put("1", new String[] { "1", "1", param_job_run_on_1, "","","","","","" });
		}
		if (param_job_run_on_2 != null) {
			jobRunOnDayAMap.put("2", new String[] { "1", "1", param_job_run_on_2, "","","","","","" });
		}
		if (param_job_run_on_3 != null) {
			jobRunOnDayAMap.put("3", new String[] { "1", "1", param_job_run_on_3, "","","","","","" });
		}
		if (param_job_run_on_4 != null) {
			jobRunOnDayAMap.put("4", new String[] { "1", "1", param_job_run_on_4, "","","","","","" });
		}
		if (param_job_run_on_5 != null) {
			jobRunOnDayAMap.put("5", new String[] { "1", "1", param_job_run_on_5, "","","","","","" });
		}
		if (param_job_run_on_6 != null) {
			jobRunOnDayAMap.put("6", new String[] { "1", "1", param_job_run_on_6, "","","","","","" });
		}
		if (param_job_run_on_7 != null) {
			jobRunOnDayAMap.put("7", new String[] { "1", "1", param_job_run_on_7, "","","","","","" });
		}

		String job_freq_type = current_job.getJob_freq_type();
		String job_start_month = current_job.getJob_start_month();
		String job_start_day = current_job.getJob_start_day();
		String job_start_year = current_job.getJob_start_year();
		String job_start_hour = current_job.getJob_start_hour();
		String job_start_min = current_job.getJob_start_min();
		String job_start_ampm = current_job.getJob_start_ampm();
		String job_run_exception = current_job.getJob_run_exception();
		String job_except_start_hour = current_job.getJob_except_start_hour();
		String job_except_start_min = current_job.getJob_except_start_min();
		String job_except_start_ampm = current_job.getJob_except_start_ampm();
		String job_except_end_hour = current_job.getJob_except_end_hour();
		String job_except_end_min = current_job.getJob_except_end_min();
		String job_except_end_ampm = current_job.getJob_except_end_ampm();
		// Starts as the re-keyed job map. After a rejected finish it is replaced by the map stored
		// in "param", and the checkboxes then look that map up by the same bare day numbers.
		Map job_run_on = jobRunOnDayAMap;

		String job_except_duration_hour = current_job.getJob_except_duration_hour();
		String job_except_duration_min = current_job.getJob_except_duration_min();
			
		String job_repeat_freq = current_job.getJob_repeat_freq();
		String job_repeat_hourmin = current_job.getJob_repeat_hourmin();
		String job_key = current_job.getJob_key();
		
		// Retrieve the parameters
		Map param = (Map)session.getAttribute("param");
		// Submitted values win only when finish failed with a plain message and the session holds
		// a "param" map. They override the job values loaded above, field by field, with no
		// fallback.
		if (foundError && param != null) {
			job_freq_type = ((String)param.get("job_freq_type")); 
			job_start_month = ((String)param.get("job_start_month")); 
			job_start_day = ((String)param.get("job_start_day")); 
			job_start_year = ((String)param.get("job_start_year")); 
			job_start_hour = ((String)param.get("job_start_hour")); 
			job_start_min = ((String)param.get("job_start_min")); 
			job_start_ampm = ((String)param.get("job_start_ampm"));
			job_run_exception = ((String)param.get("job_run_exception")); 
			job_except_start_hour = ((String)param.get("job_except_start_hour")); 
			job_except_start_min = ((String)param.get("job_except_start_min")); 
			job_except_start_ampm = ((String)param.get("job_except_start_ampm")); 
			job_except_end_hour = ((String)param.get("job_except_end_hour")); 
			job_except_end_min = ((String)param.get("job_except_end_min")); 
			job_except_duration_hour = ((String)param.get("job_except_duration_hour")); 
			job_except_duration_min = ((String)param.get("job_except_duration_min"));
			job_except_end_ampm = ((String)param.get("job_except_end_ampm"));
			job_run_on = (Map)param.get("job_run_on"); 
			job_repeat_freq = ((String)param.get("job_repeat_freq")); 
			job_repeat_hourmin = ((String)param.get("job_repeat_hourmin"));
			job_key = ((String)param.get("job_key"));
		}

		// Every field becomes non-null here. The equals, length and selected-option comparisons
		// below rely on this and would throw on null, so this block must stay ahead of them.
		job_freq_type = job_freq_type == null ? "" : job_freq_type; 
		job_start_month = job_start_month == null ? "" : job_start_month; 
		job_start_day = job_start_day == null ? "" : job_start_day; 
		job_start_year = job_start_year == null ? "" : job_start_year; 
		job_start_hour = job_start_hour == null ? "" : job_start_hour; 
		job_start_min = job_start_min == null ? "" : job_start_min; 
		job_start_ampm = job_start_ampm == null ? "" : job_start_ampm;
		job_run_exception = job_run_exception == null ? "" : job_run_exception; 
		job_except_start_hour = job_except_start_hour == null ? "" : job_except_start_hour; 
		job_except_start_min = job_except_start_min == null ? "" : job_except_start_min; 
		job_except_start_ampm = job_except_start_ampm == null ? "" : job_except_start_ampm; 
		job_except_end_hour = job_except_end_hour == null ? "" : job_except_end_hour; 
		job_except_end_min = job_except_end_min == null ? "" : job_except_end_min; 
		job_except_end_ampm = job_except_end_ampm == null ? "" : job_except_end_ampm; 
		job_except_duration_hour = job_except_duration_hour == null ? "" : job_except_duration_hour; 
		job_except_duration_min = job_except_duration_min == null ? "" : job_except_duration_min; 
		job_repeat_hourmin = job_repeat_hourmin == null ? "" : job_repeat_hourmin;
		job_repeat_freq = job_repeat_freq == null ? "" : job_repeat_freq;
		job_key = job_key == null ? "" : job_key;

		// An empty repeat frequency defaults to 0 minutes. The unit is forced to "M" even if a
		// unit was stored.
		if ("".equals(job_repeat_freq)) { 
			job_repeat_freq = "0";
			job_repeat_hourmin = "M";
		}
			
		// Initialize the defaults when opening the form for the very first time
		if ("".equals(job_start_month)) {
			Calendar cal = Calendar.getInstance(); 
			// Calendar.MONTH counts from 0, so adding 1 gives the 1-12 values used by monthList.
			job_start_month = cal.get(Calendar.MONTH) + 1 + ""; 
			job_start_day = cal.get(Calendar.DATE) + ""; 
			job_start_year = cal.get(Calendar.YEAR) + ""; 
			// Calendar.HOUR runs 0 to 11, and 0 is shown as 12 to fit hourList. For example, 14:37
			// gives hour "2", minute "35" and "PM".
			job_start_hour = (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)) + ""; 
			// Integer division rounds the minute down to a multiple of 5, so 37 becomes 35 and 3
			// becomes 0. The 0 is padded to "00" below.
			job_start_min = cal.get(Calendar.MINUTE) / 5 * 5  + ""; 
			job_start_ampm = cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM";
		}
		// Inserted into the exception select tags to disable them
		String exception_disabled = "Y".equals(job_run_exception) ?  "" : "disabled" ;

		// Pad single-digit minutes with a leading zero
		if (job_start_min.length() == 1) {
			job_start_min = "0" + job_start_min;
		}
		if (job_except_start_min.length() == 1) {
			job_except_start_min = "0" + job_except_start_min;
		}
		if (job_except_end_min.length() == 1) {
			job_except_end_min = "0" + job_except_end_min;
		}
		if (job_except_duration_min.length() == 1) {
			job_except_duration_min = "0" + job_except_duration_min;
		}

		// Display proper title
		String page_title = current_job.getMode().equals("ADD_MODE") ? "Add Job" : "Edit Job";
		page_title = page_title + " - Schedule";

// The script runs in the browser. validateForm returns false to cancel the submit and shows an
// alert naming the problem. For Run Immediately it blanks the date, exception, day and repeat
// fields before the post. When every check passes it ends without a return value, which does not
// cancel the submit.
out.write("\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<script language=\"JavaScript\">\r\n<!-- \r\n\r\n\tfunction validateForm(form) {\t\r\n\t\tif (form.job_freq_type.value == \"-\") {\r\n\t\t\talert(\"Please select the Job Type you need for this job\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\r\n\t\tif (form.job_freq_type.value == \"IMMED\") {\r\n\t\t\t// Run Immediately\r\n\t\t\t\t\t\r\n\t\t\t// Job Starts\r\n\t\t\tform.job_start_month.value = \"\";\r\n\t\t\tform.job_start_day.value = \"\";\r\n\t\t\tform.job_start_year.value = \"\";\r\n\t\t\tform.job_start_hour.value = \"\";\r\n\t\t\tform.job_start_min.value = \"\";\r\n\t\t\tform.job_start_ampm.value = \"\";\r\n\t\t\t\r\n\t\t\t// Job Run Exception\r\n\t\t\tform.job_run_exception.value = \"\";\r\n\t\t\tform.job_except_start_hour.value = \"\";\r\n\t\t\tform.job_except_start_min.value = \"\";\r\n\t\t\tform.job_except_start_ampm.value = \"\";\r\n\t\t\t// form.job_except_end_hour.value = \"\";\r\n\t\t\t// form.job_except_end_min.value = \"\";\r\n\t\t\t// form.job_except_end_ampm.value = \"\";\t\t\t\t\t\t\r\n\t\t\tform.job_except_duration_hour.value = \"\";\r\n\t\t\tform.job_except_duration_min.value = \"\";\r\n\t\t\t// form.job_except_duration_ampm.value = \"\";\t\t\t\t\t\t\r\n");
out.write("\t\t\t\r\n\t\t\t// Job Runs on\r\n\t\t\tform.job_run_on_1.value = \"\";\r\n\t\t\tform.job_run_on_2.value = \"\";\r\n\t\t\tform.job_run_on_3.value = \"\";\r\n\t\t\tform.job_run_on_4.value = \"\";\r\n\t\t\tform.job_run_on_5.value = \"\";\r\n\t\t\tform.job_run_on_6.value = \"\";\r\n\t\t\tform.job_run_on_7.value = \"\";\r\n\r\n\t\t\t// Job Repeating Frequency\r\n\t\t\tform.job_repeat_freq.value = \"\";\r\n\t\t\tform.job_repeat_hourmin.value = \"\";\r\n\r\n\t\t} else \r\n\t\t\t// Run Once or Repeating Job\r\n\r\n\t\t\tif (!validate_date(form.job_start_month.value + \"/\" + form.job_start_day.value + \"/\" + form.job_start_year.value)) {\r\n\t\t\t\talert(\"Start Date is not a valid date, please select a valid date\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tif (form.job_run_exception.checked) {\r\n\t\t\t\t// Exception checked\r\n\t\t\t\t\r\n\t\t\t\tif (form.job_except_start_hour.selectedIndex == 0) {\r\n\t\t\t\t\talert(\"Please select a start exception hour between 1 and 12\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n//\t\t\t\tif (form.job_except_end_hour.selectedIndex == 0) {\r\n//\t\t\t\t\talert(\"Please select an end exception hour between 1 and 12\");\r\n//\t\t\t\t\treturn false;\r\n");
// An exception needs a start hour other than the leading "0" option (index 0). It also needs a
// duration that is not 0 hours and 00 minutes, which are the first options of both duration
// selects.
out.write("//\t\t\t\t}\r\n\r\n\t\t\t\tif (form.job_except_duration_hour.selectedIndex == 0 && form.job_except_duration_min.selectedIndex == 0) {\r\n\t\t\t\t\talert(\"Please select a valid exception duration time\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\tstart_exception = parseInt(form.job_except_start_hour[form.job_except_start_hour.selectedIndex].value);\r\n\t\t\t\tif (form.job_except_start_ampm[form.job_except_start_ampm.selectedIndex].value == \"PM\") {\r\n\t\t\t\t\tstart_exception = start_exception + 12; }\r\n\t\t\t\t\t\r\n\t\t\t\tstart_exception = start_exception + form.job_except_start_min[form.job_except_start_min.selectedIndex].value;\r\n\t\t\t\t\r\n//\t\t\t\tend_exception = parseInt(form.job_except_end_hour[form.job_except_end_hour.selectedIndex].value);\r\n//\t\t\t\tif (form.job_except_end_ampm[form.job_except_end_ampm.selectedIndex].value == \"PM\") {\r\n//\t\t\t\t\tend_exception = end_exception + 12; }\r\n//\t\t\t\t\t\r\n//\t\t\t\tend_exception = end_exception + form.job_except_end_min[form.job_except_end_min.selectedIndex].value;\r\n\r\n\t\t\t\tend_exception = parseInt(form.job_except_duration_hour[form.job_except_duration_hour.selectedIndex].value);\t\t\t\t\t\r\n");
out.write("\t\t\t\tend_exception = end_exception + form.job_except_duration_min[form.job_except_duration_min.selectedIndex].value;\r\n\r\n//\t\t\t\tif (parseInt(start_exception) > parseInt(end_exception)) {\r\n//\t\t\t\t\talert(\"End exception time must be greater than Start exception time\");\r\n//\t\t\t\t\treturn false;\r\n//\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t} // End exception checked\t\r\n\t\t\t\t\t\t\t\t\t\r\n\t\r\n\t\t\t// Repetition validation\r\n\t\t\tif (form.job_freq_type.value == \"REPEAT\") {\r\n\t\t\t\tif ( !form.job_run_on_1.checked && !form.job_run_on_2.checked &&\r\n\t\t\t\t\t!form.job_run_on_3.checked && !form.job_run_on_4.checked &&\r\n\t\t\t\t\t!form.job_run_on_5.checked && !form.job_run_on_6.checked &&\r\n\t\t\t\t\t!form.job_run_on_7.checked ) {\r\n\t\t\t\t\t\r\n\t\t\t\t\talert(\"Please select at least one day on which the job should be run\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\r\n\t\t\t\tif (form.job_repeat_freq.value.length == 0) {\r\n\t\t\t\t\talert(\"Please enter Job running frequency in minutes or hours\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\r\n\t\t\t\tif ( isNaN(form.job_repeat_freq.value) ) {\r\n\t\t\t\t\talert(\"Please enter Job running frequency in minutes or hours\");\r\n");
// The repeat count must be numeric. With unit index 0 (minutes) it must be 0-59, otherwise (hours)
// 0-24. Finally the checkbox value is set to Y or N from its checked state.
out.write("\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\tif (form.job_repeat_hourmin.selectedIndex == 0) {\r\n\t\t\t\t\t// Run job every nn minutes\r\n\t\t\t\t\tif (form.job_repeat_freq.value < 0 || form.job_repeat_freq.value > 59 ) {\r\n\t\t\t\t\t\talert(\"Please enter job running frequency minutes between 0 and 59\");\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\t\t\r\n\t\t\t\t} else {\r\n\t\t\t\t\t// Run job every nn hours\r\n\t\t\t\t\tif (form.job_repeat_freq.value < 0 || form.job_repeat_freq.value > 24 ) {\r\n\t\t\t\t\t\talert(\"Please enter job running frequency hours between 0 and 24\");\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\t\t\r\n\t\t\t} // if REPEAT\r\n\t\t\t\r\n\t\tif(form.job_run_exception.checked ){\r\n\t\t\t form.job_run_exception.value = 'Y';\r\n\t\t}else{\r\n\t\t\t form.job_run_exception.value = 'N';\r\n\t\t}\t\t\t\r\n\t}\r\n\r\n\tfunction checkDisabledFormFields(form) {\r\n\t\tcheckJobFreqType(form);\r\n\t\tcheckExcept(form);\r\n\t}\r\n\t\r\n\tfunction checkJobFreqType(form) {\r\n\t\r\n\t\tif (form.job_freq_type.value == \"IMMED\") {\r\n\t\t\t// Run Immediately\r\n\t\t\r\n\t\t\t// Job Starts\r\n\t\t\tform.job_start_month.disabled = true;\r\n\t\t\tform.job_start_day.disabled = true;\r\n");
out.write("\t\t\tform.job_start_year.disabled = true;\r\n\t\t\tform.job_start_hour.disabled = true;\r\n\t\t\tform.job_start_min.disabled = true;\r\n\t\t\tform.job_start_ampm.disabled = true;\r\n\t\t\t\r\n\t\t\t// Job Run Exception\r\n\t\t\tform.job_run_exception.disabled = true;\r\n\t\t\tform.job_except_start_hour.disabled = true;\r\n\t\t\tform.job_except_start_min.disabled = true;\r\n\t\t\tform.job_except_start_ampm.disabled = true;\r\n\t\t\t// form.job_except_end_hour.disabled = true;\r\n\t\t\t// form.job_except_end_min.disabled = true;\r\n\t\t\t// form.job_except_end_ampm.disabled = true;\t\t\t\t\r\n\t\t\tform.job_except_duration_hour.disabled = true;\r\n\t\t\tform.job_except_duration_min.disabled = true;\r\n\t\t\t// form.job_except_duration_ampm.disabled = true;\t\t\t\t\r\n\t\t\t\r\n\t\t\t// Job Runs on\r\n\t\t\tform.job_run_on_1.disabled = true;\r\n\t\t\tform.job_run_on_2.disabled = true;\r\n\t\t\tform.job_run_on_3.disabled = true;\r\n\t\t\tform.job_run_on_4.disabled = true;\r\n\t\t\tform.job_run_on_5.disabled = true;\r\n\t\t\tform.job_run_on_6.disabled = true;\r\n\t\t\tform.job_run_on_7.disabled = true;\r\n\r\n\t\t\t// Job Repeating Frequency\r\n\t\t\tform.job_repeat_freq.disabled = true;\r\n");
// checkJobFreqType turns fields on and off for the selected type. Run Once enables only the start
// date and time.
out.write("\t\t\tform.job_repeat_hourmin.disabled = true;\r\n\r\n\t\t} else if (form.job_freq_type.value == \"ONCE\") {\r\n\t\t\t// Run Once\r\n\t\t\r\n\t\t\t// Job Starts\r\n\t\t\tform.job_start_month.disabled = false;\r\n\t\t\tform.job_start_day.disabled = false;\r\n\t\t\tform.job_start_year.disabled = false;\r\n\t\t\tform.job_start_hour.disabled = false;\r\n\t\t\tform.job_start_min.disabled = false;\r\n\t\t\tform.job_start_ampm.disabled = false;\r\n\t\t\t\r\n\t\t");
// This test runs on the server and decides what goes into the script. If the saved type is not
// ONCE, switching to Run Once in the browser resets the start to now, rounded down to five
// minutes. For a job already saved as ONCE, its stored start is kept.
if (!"ONCE".equalsIgnoreCase(job_freq_type)) {
	out.write("\r\n\t\t\t\t// defaults for a new job\r\n\t\t\t\tvar date = new Date()\r\n\t\t\t\tform.job_start_month.value=date.getMonth() + 1;\r\n\t\t\t\tform.job_start_day.value=date.getDate();\r\n\t\t\t\tform.job_start_year.value=date.getFullYear();\r\n\t\t\t\r\n\t\t\t\tvar hours=date.getHours();\r\n\t\t\t\tif(hours>=12){\r\n\t\t\t\t\tform.job_start_hour.value=hours>12 ? hours-12 : 12;\r\n\t\t\t\t\tform.job_start_ampm.value=\"PM\";\t\r\n\t\t\t\t}else{\r\n\t\t\t\t\tform.job_start_hour.value=hours>0 ? hours : 12;\r\n\t\t\t\t\tform.job_start_ampm.value=\"AM\";\t\t\t\t\r\n\t\t\t\t}\t\r\n\t\t\t\tvar x_mm;\r\n\t\t\t\tmm = parseInt(date.getMinutes() / 5);\r\n\t\t\t\tmm = mm * 5;\r\n\t\t\t\tif (mm < 10) {\r\n\t\t\t\t\tx_mm = \"0\" + mm;\r\n\t\t\t\t} else {\r\n\t\t\t\t\tx_mm = mm;\r\n\t\t\t\t}\r\n\t\t\t\tform.job_start_min.value=x_mm;\t\t\r\n\t\t");
}
out.write("\r\n\r\n\t\t\t// Job Run Exception\r\n\t\t\tform.job_run_exception.disabled = true;\r\n\t\t\tform.job_except_start_hour.disabled = true;\r\n\t\t\tform.job_except_start_min.disabled = true;\r\n\t\t\tform.job_except_start_ampm.disabled = true;\r\n\t\t\t// form.job_except_end_hour.disabled = true;\r\n\t\t\t// form.job_except_end_min.disabled = true;\r\n\t\t\t// form.job_except_end_ampm.disabled = true;\t\t\t\t\r\n\t\t\tform.job_except_duration_hour.disabled = true;\r\n\t\t\tform.job_except_duration_min.disabled = true;\r\n\t\t\t// form.job_except_duration_ampm.disabled = true;\t\t\t\t\r\n\t\t\t\r\n\t\t\t// Job Runs on\r\n\t\t\tform.job_run_on_1.disabled = true;\r\n\t\t\tform.job_run_on_2.disabled = true;\r\n\t\t\tform.job_run_on_3.disabled = true;\r\n\t\t\tform.job_run_on_4.disabled = true;\r\n\t\t\tform.job_run_on_5.disabled = true;\r\n\t\t\tform.job_run_on_6.disabled = true;\r\n\t\t\tform.job_run_on_7.disabled = true;\r\n\r\n\t\t\t// Job Repeating Frequency\r\n\t\t\tform.job_repeat_freq.disabled = true;\r\n\t\t\tform.job_repeat_hourmin.disabled = true;\r\n\r\n\t\t} else if (form.job_freq_type.value == \"REPEAT\") {\r\n\t\t\t// Repeating Job\r\n\r\n\t\t\t// Job Starts\r\n");
out.write("\t\t\tform.job_start_month.disabled = false;\r\n\t\t\tform.job_start_day.disabled = false;\r\n\t\t\tform.job_start_year.disabled = false;\r\n\t\t\tform.job_start_hour.disabled = false;\r\n\t\t\tform.job_start_min.disabled = false;\r\n\t\t\tform.job_start_ampm.disabled = false;\r\n\t\t\t\r\n\t\t\t// Job Run Exception\r\n\t\t\tform.job_run_exception.disabled = false;\r\n\t\t\tcheckExcept(form);\r\n\r\n\t\t\t// Job Runs on\r\n\t\t\tform.job_run_on_1.disabled = false;\r\n\t\t\tform.job_run_on_2.disabled = false;\r\n\t\t\tform.job_run_on_3.disabled = false;\r\n\t\t\tform.job_run_on_4.disabled = false;\r\n\t\t\tform.job_run_on_5.disabled = false;\r\n\t\t\tform.job_run_on_6.disabled = false;\r\n\t\t\tform.job_run_on_7.disabled = false;\r\n\r\n\t\t\t// Job Repeating Frequency\r\n\t\t\tform.job_repeat_freq.disabled = false;\r\n\t\t\tform.job_repeat_hourmin.disabled = false; \r\n\t\t\t\r\n\t\t");
// Same idea for Repeating Job. When the saved type is not REPEAT, choosing it in the browser ticks
// all seven days, sets the start to now and sets the frequency to 0. A saved repeating job keeps
// its own values.
if (!"REPEAT".equalsIgnoreCase(job_freq_type)) {
	out.write("\r\n\t\t\t\t// defaults for a new job\r\n\t\t\t\t\r\n\t\t\t\t// Job Runs on\r\n\t\t\t\tform.job_run_on_1.checked = true;\r\n\t\t\t\tform.job_run_on_2.checked = true;\r\n\t\t\t\tform.job_run_on_3.checked = true;\r\n\t\t\t\tform.job_run_on_4.checked = true;\r\n\t\t\t\tform.job_run_on_5.checked = true;\r\n\t\t\t\tform.job_run_on_6.checked = true;\r\n\t\t\t\tform.job_run_on_7.checked = true;\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\tvar date = new Date()\r\n\t\t\t\tform.job_start_month.value=date.getMonth() + 1;\r\n\t\t\t\tform.job_start_day.value=date.getDate();\r\n\t\t\t\tform.job_start_year.value=date.getFullYear();\r\n\t\t\t\r\n\t\t\t\tvar hours=date.getHours();\r\n\t\t\t\tif(hours>=12){\r\n\t\t\t\t\tform.job_start_hour.value=hours>12 ? hours-12 : 12;\r\n\t\t\t\t\tform.job_start_ampm.value=\"PM\";\t\r\n\t\t\t\t}else{\r\n\t\t\t\t\tform.job_start_hour.value=hours>0 ? hours : 12;\r\n\t\t\t\t\tform.job_start_ampm.value=\"AM\";\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\tvar x_mm;\r\n\t\t\t\tmm = parseInt(date.getMinutes() / 5);\r\n\t\t\t\tmm = mm * 5;\r\n\t\t\t\tif (mm < 10) {\r\n\t\t\t\t\tx_mm = \"0\" + mm;\r\n\t\t\t\t} else {\r\n\t\t\t\t\tx_mm = mm;\r\n\t\t\t\t}\r\n\t\t\t\tform.job_start_min.value=x_mm;\r\n\t\t\t\t\r\n\t\t\t\t// form.job_repeat_freq.value = \"5\";\r\n\t\t\t\tform.job_repeat_freq.value = \"0\";\r\n");
	out.write("\t\t");
}
// checkExcept enables the exception start and duration selects only while the exception checkbox
// is ticked. The checkbox's onClick calls it, and so does the REPEAT branch.
out.write("\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction checkExcept(form) {\r\n\r\n\t\tif (form.job_run_exception.checked) {\r\n\t\t\tform.job_except_start_hour.disabled = false;\r\n\t\t\tform.job_except_start_min.disabled = false;\r\n\t\t\tform.job_except_start_ampm.disabled = false;\r\n\t\t\t// form.job_except_end_hour.disabled = false;\r\n\t\t\t// form.job_except_end_min.disabled = false;\r\n\t\t\t// form.job_except_end_ampm.disabled = false;\t\t\t\t\r\n\t\t\tform.job_except_duration_hour.disabled = false;\r\n\t\t\tform.job_except_duration_min.disabled = false;\r\n\t\t\t// form.job_except_duration_ampm.disabled = false;\t\t\t\t\r\n\t\t} else {\r\n\t\t\tform.job_except_start_hour.disabled = true;\r\n\t\t\tform.job_except_start_min.disabled = true;\r\n\t\t\tform.job_except_start_ampm.disabled = true;\r\n\t\t\t// form.job_except_end_hour.disabled = true;\r\n\t\t\t// form.job_except_end_min.disabled = true;\r\n\t\t\t// form.job_except_end_ampm.disabled = true;\t\t\t\t\r\n\t\t\tform.job_except_duration_hour.disabled = true;\r\n\t\t\tform.job_except_duration_min.disabled = true;\r\n\t\t\t// form.job_except_duration_ampm.disabled = true;\t\t\t\t\r\n\t\t}\r\n\t}\r\n\t\r\n");
// validate_date expects month/day/year with a four-digit year. Eight characters, a single-digit
// month and day with a four-digit year, is the shortest accepted input. It checks number ranges,
// February against its leap-year flag, and day 31 in months 4, 6, 9 and 11.
out.write("\tfunction validate_date(date_to_val)  {\r\n\t\t//validates m/d/yyyy format dates\r\n\r\n\t\tleap = 0\r\n\t\r\n\t\tif (date_to_val.length < 8) {\r\n\t\t\treturn false }\r\n\r\n\t\tslash_pos = date_to_val.indexOf(\"/\", 1)\r\n\t\tif (slash_pos < 0) {\r\n\t\t\treturn false }\r\n\r\n\t\tslash_pos2 = date_to_val.indexOf(\"/\", slash_pos+1) \r\n\t\tif (slash_pos2 < 0) {\r\n\t\t\treturn false }\r\n\r\n\t\tlen2 = slash_pos2 - slash_pos\r\n\t\tlen3 = date_to_val.length - slash_pos2\r\n\r\n\t\tmm = date_to_val.substr(0, slash_pos)\r\n\t\tdd = date_to_val.substr(slash_pos + 1, len2 - 1)\r\n\t\tyyyy = date_to_val.substr(slash_pos2 + 1, len3)\r\n\r\n\t\tif ( !isNaN(mm) && !isNaN(dd) && !isNaN(yyyy) ) {\r\n\t\t\tif (Number(mm) > 12 || Number(mm) < 1) {\r\n\t\t\t\treturn false }\r\n\t\t\r\n\t\t\tif (Number(dd) > 31 || Number(dd) < 1) {\r\n\t\t\t\treturn false }\r\n\t\t\r\n\t\t\tif (Number(yyyy) > 9999 || Number(yyyy) < 1000) {\r\n\t\t\t\treturn false }\r\n\r\n\t\t\t// Validation leap-year / february / day\r\n\t\t\tif ((yyyy % 4 == 0) || (yyyy % 100 == 0) || (yyyy % 400 == 0)) {\r\n\t\t\t      leap = 1 }\r\n\r\n\t\t\tif ((mm == 2) && (leap == 0) && (dd > 28)) {\r\n\t\t\t\treturn false }\r\n");
out.write("\r\n\t\t\tif ((mm == 2) && (leap == 1) && (dd > 29)) {\r\n\t\t\t\treturn false }\r\n\r\n\t\t\t// Validation of other months\r\n\t\t\tif ( dd > 30 && ( mm == 4 || mm == 6 || mm == 9 || mm == 11 ) ) {\r\n\t\t\t\treturn false }\r\n\r\n\t\t  }\r\n\r\n\t\telse {\r\n\t\t\treturn false }\r\n\t\t\r\n\r\n\t\treturn true\r\n\r\n\t}\t\r\n\t\t\r\n//-->\r\n</script>\r\n\r\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<link href=\"theme/master1_white.css\" rel=\"stylesheet\" type=\"text/css\">\r\n<TITLE>");
out.print(page_title);
// On load, checkDisabledFormFields applies the type and exception rules to the form named
// editjobfreq, so the field states match the pre-selected values before the user changes anything.
out.write("</TITLE>\r\n</HEAD>\r\n<BODY onLoad=\"javascript:checkDisabledFormFields(editjobfreq);\">\r\n");

// pageTitle and helpPage are the inputs the header and menu code below reads.
String pageTitle = page_title;
String helpPage = "help/EditJobFreqHelp.html";
out.write('\r');
out.write('\n');
out.write("<script language=\"JavaScript\">\r\n<!--\r\n\r\n    function popUpWin(url,name, width,height) {\r\n       \tvar xTop = screen.width/2 - (width/2);\r\n        var yTop = screen.height/2 - (height/2);  \r\n          \r\n        if (name == null) {\r\n            window.open(url);\r\n        } else {\r\n            popupWin=window.open(url,name,\"scrollbars=yes,resizable=yes,width=\" + width + \",height=\" + height + \",left=\" + xTop + \",top=\" + yTop + \"\");\r\n            popupWin.focus();\r\n        }\r\n    }\r\n\r\n//-->\r\n</script>\r\n\r\n");

	String appType	= Configurator.getInstance().getApplicationType();
	Model m = ModelFactory.getInstance().getModel();
	// The console host name from the model begins the header title text.
	String name = m.getLanMaster().getConsoleHostName(); 
	String appTitle = name + " \u0095" + " S2S Replication -";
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
	
	//	Internationalization
	Object objBundle = session.getAttribute("bundle"); 
	ResourceBundle bundle = null;
	if ( objBundle == null	) { 
		Locale locale = Locale.getDefault(); 
        bundle = ResourceBundle.getBundle ("Message", locale);
		session = request.getSession(); 
		session.setAttribute("bundle", bundle); 
	} else { 
		bundle = (ResourceBundle) objBundle; 
	} 

	// An empty help page falls back to the console help file.
	if (helpPage == null || helpPage.length() == 0) {
		helpPage = "help/ConsoleHelp.html";	
	}
			
	if (pageTitle.equals("Management Console")) {
		snapHomePageURL = "/s2s/config/Console.jsp";
		guardianHomePageURL = "/admin/intro?fnc=all";
		otherHomePageURL = "/s2s/config/Console.jsp";		
		diasoftHomePageURL = "/s2s/config/Console.jsp";		
	}

	appType = "DIASOFT_FRP";
	displayNewLook = true;
	appTitle = name + " \u0095" + " FileReplicationPro -";
	// The help path gets a folder prefix, so this page opens helpfrp/help/EditJobFreqHelp.html in
	// a 640x480 popup centred by popUpWin.
	helpPage = "helpfrp/" + helpPage;

out.write("\r\n\r\n");
String user_role =  (String)session.getAttribute("role");
Configurator configurator = Configurator.getInstance();
out.write("\r\n<br>\r\n<center>\r\n\r\n<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr>\r\n\t \t<td valign=\"bottom\" colspan=\"26\"><img src=\"images/logo_top.gif\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td valign=\"top\" colspan=\"23\"><a href=\"http://www.vendor.example\"><img src=\"images/logo_bottom.gif\" border=\"0\" alt=\"FileReplicationPro\"></td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\"><a class=\"supportLink\" href=\"http://www.vendor.example/frp/TopSupport.jsp\">Support</a></td>\r\n\t\t<td width=\"2%\">&nbsp;&nbsp;</td>\r\n\t\t<td width=\"1%\" nowrap align=\"right\">\r\n\t\t\t<a href=\"javascript:popUpWin('");
out.print(helpPage );
out.write("','Help', 640,480)\">\r\n\t\t\t\t<img src=\"images/help_graphic.gif\" border=\"0\" alt=\"Help\"></a>\r\n\t\t\t</td>\r\n\t\t<td width=\"1%\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n");
	// pageTitles and URLs are parallel arrays. The loop indexes URLs with the count of pageTitles,
	// so both must keep the same length and order.
	String[] pageTitles = {"Server Overview","Scheduled Jobs","Logs","Email Notifications","Send Logs", "Administration", "Logout"};
	String[] URLs = {"ServerOverview.do","ScheduledJobs.do","ViewLogs.do","ConsoleProperties.do","SendLogs.do","Administration.jsp", "Logout.do"};
	int currentPage = 0;
	for (int pageTabNumber = 0; pageTabNumber < pageTitles.length; pageTabNumber++) {
		// A tab whose title equals pageTitle is drawn as the active tab without a link. Every
		// other tab links to its URL.
		if (pageTitle.equals(pageTitles[pageTabNumber])) {
			out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOn.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOn\">");
			out.print(pageTitles[pageTabNumber] );
			out.write("</td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOn.gif\"></img></td>\r\n\t\t\t");
		} else {
			out.write("\r\n  \t\t\t\t<td width=\"1%\" align=\"right\" nowrap ><img src=\"images/leftTabOff.gif\"></img></td>\r\n\t\t\t\t<td width=\"1%\" nowrap class=\"TabOff\"><A class=topMenuLink href=\"");
			out.print(URLs[pageTabNumber] );
			out.write("\">");
			out.print(pageTitles[pageTabNumber] );
			out.write("</a></td>\r\n  \t\t\t\t<td width=\"1%\" align=\"left\" nowrap ><img src=\"images/rightTabOff.gif\"></img></td>\r\n\t\t\t");
		}
	}
out.write("\r\n\t\t\t<td width=\"50%\">&nbsp;</td>\r\n\t</tr>\r\n</table>\t\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t<tr class=\"menuBottom\">\r\n  \t\t<td></td>\r\n \t</tr>\r\n</table>\r\n</center>\r\n\t");
out.write('\r');
out.write('\n');
		// Display error messages if any..
		Object errorMsg = session.getAttribute("errorMsg"); 
		if (errorMsg != null) {
			String err = (String)errorMsg;
			out.write("\r\n\t\t<div align=\"center\">\r\n\t\t\t<span class=\"errorFont\">\r\n\t\t\t\t<br>\r\n\t\t\t\t<b>");
			out.print(err );
			out.write("</b>\r\n\t\t\t</span>\r\n\t\t</div>\r\n");
			session.removeAttribute("errorMsg"); 
		}
// warnLabel is empty at first. The Finish button's onClick writes the bundle's warning text into
// it.
out.write("\r\n\r\n<br>\r\n<center>\r\n<label id=\"warnLabel\"><br></label>\r\n</center>\r\n<table width=\"80%\" border = \"0\" align=\"center\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<br></br>\r\n\t\t\t\t<table width=\"80%\" border = \"0\" align=\"center\" class=\"formArea\" >\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"FormTitle\" align=\"center\">\r\n\t\t\t\t\t\t\t");
out.print(pageTitle);
out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\r\n<form name=\"editjobfreq\" action=\"EditJobFreq.do\" method=\"post\" onSubmit=\"javascript:return validateForm(this);\">\r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"3\" width=\"80%\" align=\"center\">\r\n<tr>\r\n\t<td width=\"10%\" nowrap colspan=\"2\">\r\n\t\t<span class=\"labelFont\">Job Type:</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<select name=\"job_freq_type\" class=\"selectOption\" onChange=\"javascript:checkJobFreqType(this.form);\">\r\n\t\t\t<option value=\"-\">-- Please Select --</option>\r\n\t\t");
			// The "-- Please Select --" option is never marked selected, so an empty or unknown
			// type leaves it showing, and validateForm then rejects the submit. The job type
			// select calls checkJobFreqType on change.
			Iterator jobFreqTypeIter = jobFreqTypeList.iterator();
			while (jobFreqTypeIter.hasNext()) {
				String[] job_freq_type_row = (String[])jobFreqTypeIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_freq_type_row[0]);
				out.write("\" ");
				// Matching is exact and case-sensitive, so only "REPEAT", "IMMED" or "ONCE"
				// pre-select an entry.
				out.print(job_freq_type_row[0].equals(job_freq_type) ? "selected" : "");
				out.write('>');
				out.print(job_freq_type_row[1]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t</td>\r\n</tr>\r\n<tr><td colspan=\"3\"><hr></td></tr>\r\n<tr>\r\n\t<td width=\"10%\" nowrap colspan=\"2\">\r\n\t\t<span class=\"labelFont\">Start Date:</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<select name=\"job_start_month\" class=\"selectOption\">\r\n\t\t");
			Iterator monthIter = monthList.iterator();
			while (monthIter.hasNext()) {
				String[] job_start_month_row = (String[])monthIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_month_row[0]);
				out.write("\" ");
				out.print(job_start_month_row[0].equals(job_start_month) ? "selected" : "");
				out.write('>');
				out.print(job_start_month_row[1]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select name=\"job_start_day\" class=\"selectOption\">\r\n\t\t");
			// For day, year and hour the value is also used as the visible label, so these loops
			// print row[0] twice.
			Iterator dayIter = dayList.iterator();
			while (dayIter.hasNext()) {
				String[] job_start_day_row = (String[])dayIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_day_row[0]);
				out.write("\" ");
				out.print(job_start_day_row[0].equals(job_start_day) ? "selected" : "");
				out.write('>');
				out.print(job_start_day_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select name=\"job_start_year\" class=\"selectOption\">\r\n\t\t");
			Iterator yearIter = yearList.iterator();
			while (yearIter.hasNext()) {
				String[] job_start_year_row = (String[])yearIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_year_row[0]);
				out.write("\" ");
				out.print(job_start_year_row[0].equals(job_start_year) ? "selected" : "");
				out.write('>');
				out.print(job_start_year_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\t\t\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td width=\"10%\" nowrap  colspan=\"2\">\r\n\t\t<span class=\"labelFont\">Time:</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<select name=\"job_start_hour\" class=\"selectOption\">\r\n\t\t");
			Iterator hourIter = hourList.iterator();
			while (hourIter.hasNext()) {
				String[] job_start_hour_row = (String[])hourIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_hour_row[0]);
				out.write("\" ");
				out.print(job_start_hour_row[0].equals(job_start_hour) ? "selected" : "");
				out.write('>');
				out.print(job_start_hour_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select name=\"job_start_min\" class=\"selectOption\">\r\n\t\t");
			Iterator minuteIter = minuteList.iterator();
			while (minuteIter.hasNext()) {
				String[] job_start_min_row = (String[])minuteIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_min_row[0]);
				out.write("\" ");
				out.print(job_start_min_row[0].equals(job_start_min) ? "selected" : "");
				out.write('>');
				out.print(job_start_min_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select name=\"job_start_ampm\" class=\"selectOption\">\r\n\t\t");
			Iterator amPmIter = amPmList.iterator();
			while (amPmIter.hasNext()) {
				String[] job_start_ampm_row = (String[])amPmIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_start_ampm_row[0]);
				out.write("\" ");
				out.print(job_start_ampm_row[0].equals(job_start_ampm) ? "selected" : "");
				out.write('>');
				out.print(job_start_ampm_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\t\t\r\n\t</td>\r\n</tr>\r\n<tr><td colspan=\"3\"><hr></td></tr>\r\n<tr>\r\n\t<td>\r\n\t\t<input class=\"labelFont\" type=\"checkbox\" value=\"Y\" name=\"job_run_exception\" ");
out.print( ("Y".equals(job_run_exception) ? "checked" : "") );
out.write(" onClick=\"javascript:checkExcept(this.form);form.job_run_exception.value=(form.job_run_exception.checked)?'Y':'N';\">\r\n\t</td>\r\n\t<td width=\"10%\" nowrap>\r\n\t\t<span class=\"labelFont\">Except from:</span>\r\n\t</td>\r\n\t<td nowrap=\"1\">\r\n\t\t<select ");
out.print( exception_disabled );
// The extra "0" option sits at index 0. validateForm reads index 0 as no start hour chosen.
out.write(" name=\"job_except_start_hour\" class=\"selectOption\">\t\t\t\r\n\t\t<option value=\"0\">0</option>\r\n\t\t");
			Iterator exceptStartHourIter = hourList.iterator();
			while (exceptStartHourIter.hasNext()) {
				String[] job_except_start_hour_row = (String[])exceptStartHourIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_start_hour_row[0]);
				out.write("\" ");
				out.print(job_except_start_hour_row[0].equals(job_except_start_hour) ? "selected" : "");
				out.write('>');
				out.print(job_except_start_hour_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_start_min\" class=\"selectOption\">\r\n\t\t");
			// The exception start minute uses the same zero-padded minute list, padded on the
			// server above.
			Iterator exceptStartMinIter = minuteList.iterator();
			while (exceptStartMinIter.hasNext()) {
				String[] job_except_start_min_row = (String[])exceptStartMinIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_start_min_row[0]);
				out.write("\" ");
				out.print(job_except_start_min_row[0].equals(job_except_start_min) ? "selected" : "");
				out.write('>');
				out.print(job_except_start_min_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_start_ampm\" class=\"selectOption\">\r\n\t\t");
			Iterator exceptStartAmPmIter = amPmList.iterator();
			while (exceptStartAmPmIter.hasNext()) {
				String[] job_except_start_ampm_row = (String[])exceptStartAmPmIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_start_ampm_row[0]);
				out.write("\" ");
				out.print(job_except_start_ampm_row[0].equals(job_except_start_ampm) ? "selected" : "");
				out.write('>');
				out.print(job_except_start_ampm_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\t\t\r\n\t\t&nbsp;&nbsp;<span class=\"labelFont\">for a duration of:</span>&nbsp;&nbsp;\r\n\t\t<select ");
out.print( exception_disabled );
// A "0" option comes before the 1-24 durations, so zero hours is selectable. It is rejected only
// together with "00" minutes.
out.write(" name=\"job_except_duration_hour\" class=\"selectOption\">\r\n\t\t<option value=\"0\">0</option>\r\n\t\t");
			Iterator durationHourIter = durationList.iterator();
			while (durationHourIter.hasNext()) {
				String[] job_except_duration_hour_row = (String[])durationHourIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_duration_hour_row[0]);
				out.write("\" ");
				out.print(job_except_duration_hour_row[0].equals(job_except_duration_hour) ? "selected" : "");
				out.write('>');
				out.print(job_except_duration_hour_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_duration_min\" class=\"selectOption\">\r\n\t\t");
			Iterator durationMinIter = minuteList.iterator();
			while (durationMinIter.hasNext()) {
				String[] job_except_duration_min_row = (String[])durationMinIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_duration_min_row[0]);
				out.write("\" ");
				out.print(job_except_duration_min_row[0].equals(job_except_duration_min) ? "selected" : "");
				out.write('>');
				out.print(job_except_duration_min_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
// The end-time selects are written between <!-- and -->, so the browser neither shows nor submits
// them. The script lines that mention these fields are also commented out.
out.write("\r\n\t\t</select>\t\r\n<!--\r\n\t\t&nbsp;&nbsp;<span class=\"labelFont\">to:</span>&nbsp;&nbsp;\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_end_hour\" class=\"selectOption\">\r\n\t\t<option value=\"0\">0</option>\r\n\t\t");
			Iterator exceptEndHourIter = hourList.iterator();
			while (exceptEndHourIter.hasNext()) {
				String[] job_except_end_hour_row = (String[])exceptEndHourIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_end_hour_row[0]);
				out.write("\" ");
				out.print(job_except_end_hour_row[0].equals(job_except_end_hour) ? "selected" : "");
				out.write('>');
				out.print(job_except_end_hour_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_end_min\" class=\"selectOption\">\r\n\t\t");
			Iterator exceptEndMinIter = minuteList.iterator();
			while (exceptEndMinIter.hasNext()) {
				String[] job_except_end_min_row = (String[])exceptEndMinIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_end_min_row[0]);
				out.write("\" ");
				out.print(job_except_end_min_row[0].equals(job_except_end_min) ? "selected" : "");
				out.write('>');
				out.print(job_except_end_min_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\r\n\t\t<select ");
out.print( exception_disabled );
out.write(" name=\"job_except_end_ampm\" class=\"selectOption\">\r\n\t\t");
			Iterator exceptEndAmPmIter = amPmList.iterator();
			while (exceptEndAmPmIter.hasNext()) {
				String[] job_except_end_ampm_row = (String[])exceptEndAmPmIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_except_end_ampm_row[0]);
				out.write("\" ");
				out.print(job_except_end_ampm_row[0].equals(job_except_end_ampm) ? "selected" : "");
				out.write('>');
				out.print(job_except_end_ampm_row[0]);
				out.write("</option>\r\n\t\t\t");
			}
out.write("\r\n\t\t</select>\t\t\r\n-->\r\n\t</td>\r\n</tr>\r\n<tr><td colspan=\"3\"><hr></td></tr>\r\n<tr>\r\n\t<td width=\"10%\" nowrap  colspan=\"2\"><span class=\"labelFont\">Run Job on:</span></td>\r\n\t<td colspan=\"2\" nowrap=\"1\">\r\n\t\t");
			// Run Job on... (Monday to Sunday)
			Iterator weekDayIter = weekDayList.iterator();
			// Each day gets a checkbox named job_run_on_N with value N. It is checked when
			// job_run_on holds key N. For example, key "3" ticks Wed.
			while (weekDayIter.hasNext()) {
				String[] job_run_on_row = (String[])weekDayIter.next();
				out.write("\r\n\t\t\t\t<input class=\"labelFont\" type=\"checkbox\" value=\"");
				out.print(job_run_on_row[0]);
				out.write("\" name=\"job_run_on_");
				out.print(job_run_on_row[0]);
				out.write("\" ");
				out.print((job_run_on.get(job_run_on_row[0]) == null ? "" : "checked"));
				out.write("><span class=\"labelFont\">");
				out.print(job_run_on_row[1]);
				out.write("</span>\r\n\t\t");
			}
out.write("\r\n\t\t\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td width=\"10%\" nowrap  colspan=\"2\">\r\n\t\t<span class=\"labelFont\">Repeat Every:</span>\r\n\t</td>\r\n\t<td>\r\n\t\t<input type=\"text\" value=\"");
// This is the only free-text value written back into the page, and it goes through escapeHtml. The
// browser limits new input to two characters.
out.print(escapeHtml(job_repeat_freq));
out.write("\" name=\"job_repeat_freq\" size=\"2\" maxlength=\"2\" class=\"inputText\">\r\n\t\t<select name=\"job_repeat_hourmin\" class=\"selectOption\">\r\n\t\t");
			// The unit select pre-selects "M" or "H", and the default set above makes it "M" when
			// no frequency was stored.
			Iterator repeatFreqIter = repeatFreqList.iterator();
			while (repeatFreqIter.hasNext()) {
				String[] job_repeat_hourmin_row = (String[])repeatFreqIter.next();
				out.write("\r\n\t\t\t\t<option value=\"");
				out.print(job_repeat_hourmin_row[0]);
				out.write("\" ");
				out.print(job_repeat_hourmin_row[0].equals(job_repeat_hourmin) ? "selected" : "");
				out.write('>');
				out.print(job_repeat_hourmin_row[1]);
				out.write("</option>\r\n\t\t\t");
			}
// Basic, Advanced and Finish are submit buttons that first set the hidden action field to the
// values the top of _jspService checks. Cancel is a plain button and does not post the form.
out.write("\r\n\t\t</select>\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td colspan=\"3\" align=\"center\"><br>\r\n\t\t<input type=\"hidden\" name=\"action\" value=\"\">\r\n\t\t<input type=\"submit\" name=\"Basic\" value=\"Basic\" class=\"submitButton\" onClick=\"javascript:this.form.action.value='Basic';\">\r\n\t\t<input type=\"submit\" name=\"Advanced\" value=\"Advanced\" class=\"submitButton\" onClick=\"javascript:this.form.action.value='Advanced';\">\r\n\t\t<input type=\"submit\" name=\"finish\" value=\"Finish\" class=\"submitButton\" onClick=\"javascript:document.getElementById('warnLabel').innerHTML='<b>");
// getString throws MissingResourceException if the bundle has no editjobadv.finish entry, and that
// would end up in the catch block below.
out.print(bundle.getString("editjobadv.finish"));
out.write("</b>';javascript:this.form.action.value='finish';\">\r\n\t\t<input type=\"button\" name=\"cancel\" value=\"Cancel\" class=\"submitButton\" onClick=\"javascript:window.location.href='ScheduledJobs.do?scheduledjob_id=");
// Cancel goes to the job list with the same connectionID~job_key id as a successful finish,
// without saving anything.
out.print((current_job.getConnectionID() + "~" + current_job.getJob_key()));
out.write("';\">\r\n\t</td>\r\n</tr>\r\n</table>\r\n</form>\r\n\r\n</td></tr>\r\n</table>\r\n\r\n");

out.write("<br><br>\r\n\r\n");
out.write("\r\n</BODY>\r\n</HTML>");
		} catch (Throwable t) {
			// SkipPageException means the page stopped on purpose and needs no handling. For any
			// other Throwable, content still in the 8192-character buffer is discarded and the
			// page context's handler deals with the error.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			// This runs on every path, including the early redirect returns, and gives the page
			// context back to the factory obtained at the start.
			if (factory != null) factory.releasePageContext(_jspx_page_context);
		}
	}
}
