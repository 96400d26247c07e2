package net.diasoft.frp.config.model;

/**
 * The LAN as a whole: the host the console runs on.
 */
public class LanMaster {

	private String consoleHostName;

	public LanMaster(String consoleHostName) {
		this.consoleHostName = consoleHostName;
	}

	public String getConsoleHostName() {
		return consoleHostName;
	}
}
