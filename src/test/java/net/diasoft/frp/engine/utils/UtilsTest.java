/*
 * Unit tests for Utils and AddressPort: shortening host names, telling IP addresses from names,
 * detecting loopback, and the license status text.
 */
package net.diasoft.frp.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.diasoft.frp.engine.model.AddressPort;

/**
 * Host names, addresses and the license status.
 */
public class UtilsTest {

	@Test
	public void aShortHostNameIsTheFirstLabelOfAName() {
		// The short name is the text before the first dot.
		assertEquals("alpha", Utils.long2ShortHostName("alpha.lan.example"));
		assertEquals("gamma-manual", Utils.long2ShortHostName("gamma-manual"));
		// An address keeps all four parts rather than being cut to 192.
		assertEquals("192.168.10.11", Utils.long2ShortHostName("192.168.10.11"));
		// Null in gives null out.
		assertNull(Utils.long2ShortHostName(null));
	}

	@Test
	public void addressesAreToldFromNamesAndLoopbackFromTheRest() {
		assertTrue(Utils.isIPAddress("192.168.10.11"));
		assertTrue(Utils.isIPAddress("fe80::1"));
		// 256 is out of octet range and 1.2.3 has too few parts, so neither counts as an address.
		assertFalse(Utils.isIPAddress("256.1.1.1"));
		assertFalse(Utils.isIPAddress("1.2.3"));
		assertFalse(Utils.isIPAddress("alpha.lan.example"));
		assertFalse(Utils.isIPAddress(""));
		assertTrue(AddressPort.isLocal("127.0.0.1"));
		assertTrue(AddressPort.isLocal("localhost"));
		assertTrue(AddressPort.isLocal("::1"));
		assertFalse(AddressPort.isLocal("192.168.10.11"));
	}

	@Test
	public void noLicenseKeyIsReportedValid() {
		assertEquals("No license key has been entered.", Utils.getLicenseStatus(""));
		assertEquals("No license key has been entered.", Utils.getLicenseStatus(null));
		// Empty and null keys give the same message; any other unknown key is reported invalid.
		assertEquals("The license key is not valid.", Utils.getLicenseStatus("AAAA-BBBB-CCCC-DDDD"));
	}
}
