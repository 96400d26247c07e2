package net.diasoft.frp.config.web;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import net.diasoft.frp.config.model.Job;
import net.diasoft.frp.config.model.JobOutput;
import net.diasoft.frp.config.model.ModelFactory;

/**
 * The state of each job as the console knows it: the next start its schedule allows, and what its
 * node last acknowledged.
 */
public class JobStatus {

	private static JobStatus instance = new JobStatus();

	private Map acknowledged = new Hashtable();

	public static JobStatus getInstance() {
		return instance;
	}

	/**
	 * Keeps what a node acknowledged for the job ("Running" or "Stopped").
	 */
	public void setStatus(String jobID, String status) {
		acknowledged.put(jobID, status);
	}

	/**
	 * @return a Map with STATUS (Idle until a node acknowledged a run or stop) and NEXT_REPL (empty
	 *         when the schedule allows no further start)
	 */
	public Map getJobStatus(String jobID) {
		Map status = new HashMap();
		String acknowledgedStatus = (String) acknowledged.get(jobID);
		status.put("STATUS", acknowledgedStatus == null ? "Idle" : acknowledgedStatus);
		Job job = ModelFactory.getInstance().getModel().getJob(jobID);
		Date next = job == null ? null : job.getJobDailySchedule().getNextRun(new Date());
		status.put("NEXT_REPL", next == null ? "" : JobOutput.format(next));
		return status;
	}
}
