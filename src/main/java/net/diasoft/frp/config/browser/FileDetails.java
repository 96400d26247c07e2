package net.diasoft.frp.config.browser;

/**
 * A directory that a node listed: its name and its absolute path on that node.
 */
public class FileDetails {

	private String name;
	private String absPath;

	public FileDetails(String name, String absPath) {
		this.name = name;
		this.absPath = absPath;
	}

	public String getName() {
		return name;
	}

	public String getAbsPath() {
		return absPath;
	}
}
