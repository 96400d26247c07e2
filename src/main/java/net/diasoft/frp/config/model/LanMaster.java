package net.diasoft.frp.config.model;

/**
 * The LAN as a whole: its id and the host the console runs on.
 */
public class LanMaster {

	private String lanID;
	private String consoleHostName;

	public LanMaster(String lanID, String consoleHostName) {
		this.lanID = lanID;
		this.consoleHostName = consoleHostName;
	}

	public String getLanID() {
		return lanID;
	}

	public String getConsoleHostName() {
		return consoleHostName;
	}
}
