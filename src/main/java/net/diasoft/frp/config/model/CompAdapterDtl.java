package net.diasoft.frp.config.model;

/**
 * One network adapter of a computer: the address and port its node listens on.
 */
public class CompAdapterDtl {

	private String ipAddress;
	private int port;

	public CompAdapterDtl(String ipAddress, int port) {
		this.ipAddress = ipAddress;
		this.port = port;
	}

	public String getIPAddress() {
		return ipAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
