/*
 * Models one link between two computers and the jobs that run over it, which the model holds and
 * the controller searches by id. The jobs sit in a Vector in the order added; lookups walk it and
 * return the first match.
 */
package net.diasoft.frp.config.model;

import java.util.List;
import java.util.Vector;

/**
 * A link between computer A and computer B and the jobs that run over it. whoConnects ("A" or
 * "B") tells which of the two initiates it.
 */
public class Connection {

	private String connectionID;
	private String computerAID;
	private String computerBID;
	private String whoConnects;
	private String connectionIP;
	private String connectionPort;
	private List jobs = new Vector();

	public Connection(String connectionID, String computerAID, String computerBID, String whoConnects,
			String connectionIP, String connectionPort) {
		this.connectionID = connectionID;
		this.computerAID = computerAID;
		this.computerBID = computerBID;
		this.whoConnects = whoConnects;
		this.connectionIP = connectionIP;
		this.connectionPort = connectionPort;
	}

	public String getConnectionID() {
		return connectionID;
	}

	public String getComputerAID() {
		return computerAID;
	}

	public String getComputerBID() {
		return computerBID;
	}

	public String getWhoConnects() {
		return whoConnects;
	}

	public String getConnectionIP() {
		return connectionIP;
	}

	public String getConnectionPort() {
		return connectionPort;
	}

	/**
	 * True when the id matches either end; the controller uses it to pick the connections and jobs
	 * of one computer.
	 */
	public boolean touches(String computerID) {
		return computerAID.equals(computerID) || computerBID.equals(computerID);
	}

	public int getJobCount() {
		return jobs.size();
	}

	public Job getJob(int index) {
		return (Job) jobs.get(index);
	}

	public Job getJob(String jobID) {
		for (int i = 0; i < jobs.size(); i++) {
			if (getJob(i).getJobID().equals(jobID)) {
				return getJob(i);
			}
		}
		return null;
	}

	public void addJob(Job job) {
		jobs.add(job);
	}

	/**
	 * Job defines no equals of its own, so this removes the first entry that is this same object,
	 * and does nothing if it is absent.
	 */
	public void removeJob(Job job) {
		jobs.remove(job);
	}
}
