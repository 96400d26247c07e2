/*
 * Serves the console's *.do actions from one service method that picks a handler by servlet path
 * after a login check on the session's role attribute. Handlers work on the single in-memory Model
 * from ModelFactory, leave what the page reads in session attributes (chiefly param, errorMsg and
 * CURRENT_JOB) and return the target. Job editing is a sequence: EditJob.do puts a JobStruct into
 * CURRENT_JOB, then posts to EditJobFreq.do fill its schedule until finish checks and stores it.
 */
package net.diasoft.frp.config.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.diasoft.frp.config.Configurator;
import net.diasoft.frp.config.browser.FrpNodeRemoteBrowser;
import net.diasoft.frp.config.model.ComputerMaster;
import net.diasoft.frp.config.model.Connection;
import net.diasoft.frp.config.model.Job;
import net.diasoft.frp.config.model.JobDailySchedule;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;
import net.diasoft.frp.engine.utils.Utils;

/**
 * The console's controller for every *.do request: it does the action, puts what the page reads
 * into the session, and forwards to the page (a target starting with "/") or redirects.
 */
public class ControllerServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String path = request.getServletPath();
		HttpSession session = request.getSession();
		Model model = ModelFactory.getInstance().getModel();
		String target;
		if (path.equals("/Login.do")) {
			// A match marks the session ADMIN, which every path past Logout.do requires; a
			// mismatch goes back to the start page.
			if (Configurator.getInstance().getConsolePassword().equals(request.getParameter("password"))) {
				session.setAttribute("role", "ADMIN");
				target = "ScheduledJobs.do";
			} else {
				target = "index.html";
			}
		} else if (path.equals("/Logout.do")) {
			session.invalidate();
			target = "index.html";
		} else if (session.getAttribute("role") == null) {
			target = "index.html";
		} else if (path.equals("/ScheduledJobs.do")) {
			target = scheduledJobs(request, session, model);
		} else if (path.equals("/ServerProperties.do")) {
			target = serverProperties(request, session, model);
		} else if (path.equals("/EditJob.do")) {
			target = editJob(request, session, model);
		} else if (path.equals("/EditJobFreq.do")) {
			target = editJobFreq(request, session, model);
		} else if (path.equals("/EditJobError.do")) {
			target = "/EditJobError.jsp";
		} else {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, path + " is not part of this console");
			return;
		}
		if (target.startsWith("/")) {
			getServletContext().getRequestDispatcher(target).forward(request, response);
		} else {
			// encodeRedirectURL adds the session id to the URL when the container needs it, so the
			// login survives a redirect without cookies.
			response.sendRedirect(response.encodeRedirectURL(target));
		}
	}

	private String scheduledJobs(HttpServletRequest request, HttpSession session, Model model) {
		// Each of these parameters, when present, is copied to the session, so later requests
		// without it keep the last choice.
		String[] kept = { "refreshRate", "server", "scheduledjob_id" };
		for (int i = 0; i < kept.length; i++) {
			if (request.getParameter(kept[i]) != null) {
				session.setAttribute(kept[i], request.getParameter(kept[i]));
			}
		}
		Map param = new HashMap();
		String action = request.getParameter("action");
		// The job id comes from the session, which the copy above has just updated when this
		// request sent one.
		if ("run_job".equals(action) || "stop_job".equals(action)) {
			param.put("control_cmd_status",
					controlJob(model, (String) session.getAttribute("scheduledjob_id"), "run_job".equals(action)));
		}
		// The part after '~' is taken as a computer id: "srv~C2" keeps only connections with an
		// end C2, while a value with no '~', including an unset one that reads "null", keeps all.
		String server = String.valueOf(session.getAttribute("server"));
		String computerID = server.substring(server.indexOf('~') + 1);
		List connections = new ArrayList();
		Connection[] all = model.getConnections();
		for (int i = 0; i < all.length; i++) {
			if (server.indexOf('~') < 0 || all[i].touches(computerID)) {
				connections.add(all[i]);
			}
		}
		param.put("servers", Arrays.asList(model.getComputerMasters()));
		param.put("connections", connections.toArray(new Connection[0]));
		session.setAttribute("param", param);
		return "/ScheduledJobs.jsp";
	}

	/**
	 * Sends run or stop for the job to the node that initiates its connection.
	 *
	 * @return the node's answer, or the error
	 */
	private String controlJob(Model model, String scheduledJobID, boolean run) {
		Job job = findJob(model, scheduledJobID);
		if (job == null) {
			return "The selected job was not found";
		}
		Connection connection = model.getConnection(job.getConnectionID());
		// whoConnects "B" in any case picks computer B; any other value picks A.
		String initiator = "B".equalsIgnoreCase(connection.getWhoConnects()) ? connection.getComputerBID()
				: connection.getComputerAID();
		try {
			List answer = FrpNodeRemoteBrowser.sendCommand(model.getComputerMaster(initiator),
					(run ? "RUN " : "STOP ") + job.getJobID());
			// Reached only when sendCommand returned, since it throws on an unreachable node or an
			// answer not starting with OK.
			JobStatus.getInstance().setStatus(job.getJobID(), run ? "Running" : "Stopped");
			return (String) answer.get(0);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * The job named "connectionID~jobID", or null.
	 */
	private Job findJob(Model model, String scheduledJobID) {
		// Example: "c1~j7" looks up connection c1, then its job j7; a null id becomes "null", and
		// a value with no '~' gives one part, both ending in null.
		String[] ids = String.valueOf(scheduledJobID).split("~");
		Connection connection = model.getConnection(ids[0]);
		return connection == null || ids.length < 2 ? null : connection.getJob(ids[1]);
	}

	private String serverProperties(HttpServletRequest request, HttpSession session, Model model) {
		ComputerMaster[] servers = model.getComputerMasters();
		// Without a matching computer_id the first computer is shown; this needs the model to hold
		// at least one computer.
		ComputerMaster server = model.getComputerMaster(request.getParameter("computer_id"));
		if (server == null) {
			server = servers[0];
		}
		Map param = new HashMap();
		if ("Save".equals(request.getParameter("action"))) {
			saveServerProperties(request, session, server, param);
		}
		List jobs = new ArrayList();
		Connection[] connections = model.getConnections();
		for (int i = 0; i < connections.length; i++) {
			// The touches test sits in the loop condition, so a connection not touching this
			// computer adds no jobs.
			for (int j = 0; connections[i].touches(server.getComputerID()) && j < connections[i].getJobCount(); j++) {
				jobs.add(new JobStruct(model, connections[i], connections[i].getJob(j)));
			}
		}
		param.put("server", server);
		param.put("servers", servers);
		param.put("jobs", jobs.toArray(new JobStruct[0]));
		session.setAttribute("param", param);
		return "/ServerProperties.jsp";
	}

	/**
	 * Applies the posted properties to the computer, or none of them when one is wrong.
	 */
	private void saveServerProperties(HttpServletRequest request, HttpSession session, ComputerMaster server,
			Map param) {
		String password = request.getParameter("password");
		// A password equal to the session's password attribute counts as unchanged and needs no
		// confirmation; any other non-null value must match confirm_password.
		boolean newPassword = password != null && !password.equals(session.getAttribute("password"));
		if (newPassword && !password.equals(request.getParameter("confirm_password"))) {
			param.put("errorMsg", "The Password and Confirm Password are different, please enter them again");
			return;
		}
		int port;
		try {
			// A missing field throws on trim and a non-number on parse; both are caught here,
			// before any property has been changed.
			port = Integer.parseInt(request.getParameter("tcpip_port").trim());
		} catch (RuntimeException e) {
			param.put("errorMsg", "The TCP/IP Port must be a valid numeric value.");
			return;
		}
		server.setPasswordProtected("Y".equals(request.getParameter("password_enable")));
		if (newPassword) {
			server.setPassword(password);
		}
		server.getCompAdapterDtl(0).setPort(port);
		String license = request.getParameter("license_key");
		// A key is stored only when its trimmed text differs from the trimmed status text of the
		// current license; LICENSE.MESG then carries the status of the new one.
		if (license != null && !license.trim().equals(Utils.getLicenseStatus(server.getLicense()).trim())) {
			server.setLicense(license.trim());
			param.put("LICENSE.MESG", Utils.getLicenseStatus(server.getLicense()));
		}
		String name = request.getParameter("server_name");
		if (server.getIsManual() && name != null && name.trim().length() > 0) {
			server.setHostName(name.trim());
		}
	}

	private String editJob(HttpServletRequest request, HttpSession session, Model model) {
		String action = request.getParameter("action");
		// add starts a blank JobStruct; edit copies the found job into one; any other action keeps
		// the CURRENT_JOB already in the session.
		if ("add".equals(action)) {
			session.setAttribute("CURRENT_JOB", new JobStruct());
		} else if ("edit".equals(action) || "delete".equals(action)) {
			Job job = findJob(model, request.getParameter("scheduledjob_id"));
			if (job == null) {
				session.setAttribute("errorMsg", "The selected job was not found");
				return "ScheduledJobs.do";
			}
			Connection connection = model.getConnection(job.getConnectionID());
			if ("delete".equals(action)) {
				// Deleting removes the job from its connection in memory and returns to the list
				// without touching CURRENT_JOB.
				connection.removeJob(job);
				return "ScheduledJobs.do";
			}
			session.setAttribute("CURRENT_JOB", new JobStruct(model, connection, job));
		}
		return "EditJobFreq.do";
	}

	/**
	 * A POST keeps the posted schedule in CURRENT_JOB; on finish it is checked and saved, and
	 * errorMsg tells the page what came of it.
	 */
	private String editJobFreq(HttpServletRequest request, HttpSession session, Model model) {
		if (!"POST".equals(request.getMethod())) {
			return "/EditJobFreq.jsp";
		}
		// CURRENT_JOB must have been set by EditJob.do; each post passes every schedule field to
		// it, null for a field that was not sent.
		JobStruct current = (JobStruct) session.getAttribute("CURRENT_JOB");
		for (int i = 0; i < JobStruct.SCHEDULE_FIELDS.length; i++) {
			current.set(JobStruct.SCHEDULE_FIELDS[i], request.getParameter(JobStruct.SCHEDULE_FIELDS[i]));
		}
		Map days = new HashMap();
		for (int day = 1; day <= 7; day++) {
			String value = request.getParameter("job_run_on_" + day);
			// An unticked day is stored as null, clearing a tick from an earlier post; days holds
			// only the ticked ones for redisplay.
			current.getJob_run_on().put("job_run_on_" + day, value);
			if (value != null) {
				days.put(String.valueOf(day), value);
			}
		}
		// Any post other than finish only keeps the values; a missing action reads "null" and
		// counts as not finish.
		if (!"finish".equalsIgnoreCase(String.valueOf(request.getParameter("action")).trim())) {
			return "/EditJobFreq.jsp";
		}
		session.removeAttribute("errorMsg");
		JobDailySchedule schedule;
		try {
			schedule = current.toSchedule();
		} catch (IllegalArgumentException e) {
			// On a rejected schedule the posted values go back to the page through param, with the
			// message from toSchedule.
			Map param = new HashMap();
			for (int i = 0; i < JobStruct.SCHEDULE_FIELDS.length; i++) {
				param.put(JobStruct.SCHEDULE_FIELDS[i], current.get(JobStruct.SCHEDULE_FIELDS[i]));
			}
			param.put("job_run_on", days);
			param.put("job_key", current.getJob_key());
			session.setAttribute("param", param);
			session.setAttribute("errorMsg", e.getMessage());
			return "/EditJobFreq.jsp";
		}
		// The job is looked up by job_key; when it is not in the model, or the name or source
		// server is unset, nothing is stored and an E message is left.
		Job job = model.getJob(current.getJob_key());
		if (current.getJob_name() == null || current.getSrc_server_key() == null || job == null) {
			session.setAttribute("errorMsg", new ErrorDetails(
					"This job has no name or servers yet: set them in its basic settings before it is saved", 'E'));
		} else {
			job.setJobDailySchedule(schedule);
			// A Run Once start already past is still saved, with a W warning, since getNextRun
			// gives no run for it.
			if ("ONCE".equals(schedule.getRunFrequency()) && schedule.getStartTime() < System.currentTimeMillis()) {
				session.setAttribute("errorMsg", new ErrorDetails(
						"The start of this Run Once job has already passed, so it will not run", 'W'));
			}
		}
		return "/EditJobFreq.jsp";
	}
}
