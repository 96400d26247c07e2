/*
 * Keeps the LAN model in memory: the console host, the computers and the connections, each list a
 * Vector in the order added. Lookups walk the list and return the first entry whose id equals the
 * one asked, or null, and the array getters hand out a new array each call, so changing that array
 * leaves the model unchanged.
 */
package net.diasoft.frp.config.model;

import java.util.List;
import java.util.Vector;

/**
 * The LAN: its computers and the connections between them, with their jobs.
 */
public class Model {

	private LanMaster lanMaster;
	private List computerMasters = new Vector();
	private List connections = new Vector();

	public Model(LanMaster lanMaster) {
		this.lanMaster = lanMaster;
	}

	public LanMaster getLanMaster() {
		return lanMaster;
	}

	public void addComputerMaster(ComputerMaster computerMaster) {
		computerMasters.add(computerMaster);
	}

	public ComputerMaster[] getComputerMasters() {
		return (ComputerMaster[]) computerMasters.toArray(new ComputerMaster[0]);
	}

	public ComputerMaster getComputerMaster(String computerID) {
		for (int i = 0; i < computerMasters.size(); i++) {
			ComputerMaster computerMaster = (ComputerMaster) computerMasters.get(i);
			if (computerMaster.getComputerID().equals(computerID)) {
				return computerMaster;
			}
		}
		return null;
	}

	public void addConnection(Connection connection) {
		connections.add(connection);
	}

	public Connection[] getConnections() {
		return (Connection[]) connections.toArray(new Connection[0]);
	}

	public Connection getConnection(String connectionID) {
		for (int i = 0; i < connections.size(); i++) {
			Connection connection = (Connection) connections.get(i);
			if (connection.getConnectionID().equals(connectionID)) {
				return connection;
			}
		}
		return null;
	}

	/**
	 * The job with this id on any connection, or null.
	 */
	public Job getJob(String jobID) {
		// Connections are searched in order, so if two share a job id the earlier connection's job
		// is returned.
		for (int i = 0; i < connections.size(); i++) {
			Job job = ((Connection) connections.get(i)).getJob(jobID);
			if (job != null) {
				return job;
			}
		}
		return null;
	}
}
