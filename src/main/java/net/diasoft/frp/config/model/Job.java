/*
 * Holds one replication job as read from a job element: its settings as the attribute strings, the
 * directory pairs in document order, and a schedule that ModelFactory sets after construction and
 * EditJobFreq.do replaces on finish. connectionID ties the job back to its Connection, which the
 * controller looks up to run, stop, edit or delete it.
 */
package net.diasoft.frp.config.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A replication job of a connection.
 */
public class Job {

	/**
	 * Must match the id of the Connection the job is added to, since the controller finds that
	 * connection by this value.
	 */
	private String connectionID;
	private String jobID;
	private String jobName;
	private String syncType;
	private String jobActive;
	private String useBandwidthThrottling;
	private String maxUploadRate;
	private String maxDownloadRate;
	private String fileCompression;
	private String fileEncryption;
	private List directoryPairs = new ArrayList();
	/**
	 * Null until setJobDailySchedule is called, so JobOutput needs it set first.
	 */
	private JobDailySchedule jobDailySchedule;

	public Job(String connectionID, String jobID, String jobName, String syncType, String jobActive,
			String useBandwidthThrottling, String maxUploadRate, String maxDownloadRate,
			String fileCompression, String fileEncryption) {
		this.connectionID = connectionID;
		this.jobID = jobID;
		this.jobName = jobName;
		this.syncType = syncType;
		this.jobActive = jobActive;
		this.useBandwidthThrottling = useBandwidthThrottling;
		this.maxUploadRate = maxUploadRate;
		this.maxDownloadRate = maxDownloadRate;
		this.fileCompression = fileCompression;
		this.fileEncryption = fileEncryption;
	}

	public String getConnectionID() {
		return connectionID;
	}

	public String getJobID() {
		return jobID;
	}

	public String getJobName() {
		return jobName;
	}

	public String getSyncType() {
		return syncType;
	}

	public String getJobActive() {
		return jobActive;
	}

	public String getUseBandwidthThrottling() {
		return useBandwidthThrottling;
	}

	public String getMaxUploadRate() {
		return maxUploadRate;
	}

	public String getMaxDownloadRate() {
		return maxDownloadRate;
	}

	public String getFileCompression() {
		return fileCompression;
	}

	public String getFileEncryption() {
		return fileEncryption;
	}

	public void addDirectoryPair(DirectoryPair directoryPair) {
		directoryPairs.add(directoryPair);
	}

	/**
	 * An index outside the pairs added throws IndexOutOfBoundsException.
	 */
	public DirectoryPair getDirectoryPair(int index) {
		return (DirectoryPair) directoryPairs.get(index);
	}

	public JobDailySchedule getJobDailySchedule() {
		return jobDailySchedule;
	}

	public void setJobDailySchedule(JobDailySchedule jobDailySchedule) {
		this.jobDailySchedule = jobDailySchedule;
	}
}
