/*
 * Holds one computer of the LAN model with the values ModelFactory reads from its computer
 * element; the setters let the server properties page change host name, password, protection and
 * license in memory. The adapter array is kept as given and returned as is, so a change to an
 * adapter, such as a new port, shows in this computer.
 */
package net.diasoft.frp.config.model;

/**
 * A computer of the LAN that runs a replication node.
 */
public class ComputerMaster {

	private String lanID;
	private String computerID;
	private String hostName;
	/**
	 * When true, FrpNodeRemoteBrowser.getDirList asks for the password field before listing
	 * directories.
	 */
	private boolean passwordProtected;
	private String password;
	private String license;
	private String version;
	/**
	 * Only a manual computer takes a new host name from the server properties page.
	 */
	private boolean isManual;
	private CompAdapterDtl[] compAdapterDtl;

	public ComputerMaster(String lanID, String computerID, String hostName, boolean passwordProtected,
			String password, String license, String version, boolean isManual, CompAdapterDtl[] compAdapterDtl) {
		this.lanID = lanID;
		this.computerID = computerID;
		this.hostName = hostName;
		this.passwordProtected = passwordProtected;
		this.password = password;
		this.license = license;
		this.version = version;
		this.isManual = isManual;
		this.compAdapterDtl = compAdapterDtl;
	}

	public String getLanID() {
		return lanID;
	}

	public String getComputerID() {
		return computerID;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public boolean getPasswordProtected() {
		return passwordProtected;
	}

	public void setPasswordProtected(boolean passwordProtected) {
		this.passwordProtected = passwordProtected;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getVersion() {
		return version;
	}

	public boolean getIsManual() {
		return isManual;
	}

	public CompAdapterDtl[] getCompAdapterDtl() {
		return compAdapterDtl;
	}

	public CompAdapterDtl getCompAdapterDtl(int index) {
		return compAdapterDtl[index];
	}
}
