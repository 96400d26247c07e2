package net.diasoft.frp.engine.model;

/**
 * Tells the addresses of this machine's loopback apart.
 */
public class AddressPort {

	public static boolean isLocal(String address) {
		return address == null || address.equalsIgnoreCase("localhost") || address.startsWith("127.")
				|| address.equals("::1") || address.equals("0:0:0:0:0:0:0:1");
	}
}
