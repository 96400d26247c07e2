package net.diasoft.frp.engine.utils;

/**
 * Helpers for host names, addresses and license keys.
 */
public class Utils {

	/**
	 * The first label of a host name ("alpha" for "alpha.lan.example"); an IP address and null
	 * stay as they are.
	 */
	public static String long2ShortHostName(String hostName) {
		if (hostName == null || isIPAddress(hostName) || hostName.indexOf('.') < 0) {
			return hostName;
		}
		return hostName.substring(0, hostName.indexOf('.'));
	}

	/**
	 * True for a dotted IPv4 address and for an IPv6 address.
	 */
	public static boolean isIPAddress(String address) {
		if (address == null || address.length() == 0) {
			return false;
		}
		if (address.indexOf(':') >= 0) {
			return address.replaceAll("[0-9a-fA-F:.]", "").length() == 0;
		}
		String[] parts = address.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (int i = 0; i < parts.length; i++) {
			if (!parts[i].matches("[0-9]{1,3}") || Integer.parseInt(parts[i]) > 255) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The status of a license key, as the user reads it. No key is issued by this console, so no
	 * key is reported valid.
	 */
	public static String getLicenseStatus(String license) {
		if (license == null || license.trim().length() == 0) {
			return "No license key has been entered.";
		}
		return "The license key is not valid.";
	}
}
