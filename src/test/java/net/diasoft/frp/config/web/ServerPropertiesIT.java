/*
 * Integration test that drives the console's ServerProperties.do page over HTTP. It checks that
 * saving a computer's password, port, license key and name takes effect, and that bad input is
 * refused and leaves the stored values as they were. All tests share one node process, started
 * once before the class and stopped after it. The password field never shows the real password; it
 * shows a placeholder value, which the tests read back and resubmit.
 */
package net.diasoft.frp.config.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saving the properties of a computer, through the running console.
 */
public class ServerPropertiesIT {

	/**
	 * Shared by every test; the process started for node port 9102.
	 */
	private static Process node;

	@BeforeClass
	public static void startNodes() throws Exception {
		node = Browser.startNodes(new String[] { "9102" });
	}

	@AfterClass
	public static void stopNodes() throws InterruptedException {
		node.destroy();
		// Blocks until the process has ended, so the next test class does not find the node still
		// running.
		node.waitFor();
	}

	/**
	 * Reads the placeholder the form puts in the pwd field; submitting it unchanged means "keep
	 * the stored password".
	 */
	private static String placeholder(Browser browser, String computerID) throws Exception {
		String body = browser.get("ServerProperties.do?computer_id=" + computerID).body;
		// 18 is the length of the marker text, so start lands on the first character of the value,
		// which runs up to the next quote.
		int start = body.indexOf("name=\"pwd\" value=\"") + 18;
		return body.substring(start, body.indexOf('"', start));
	}

	@Test
	public void saveTakesANewPasswordThatTheDirectoryListThenAsksFor() throws Exception {
		Browser browser = Browser.loggedIn();
		String kept = placeholder(browser, "beta.lan.example");
		String body = browser.post("ServerProperties.do", "action=Save&computer_id=beta.lan.example&password_enable=Y&password=n3w"
				+ "&confirm_password=n3w&license_key=No+license+key+has+been+entered.+&tcpip_port=9102").body;
		// The saved page shows the password switched on and no error banner.
		assertTrue(body.contains("<option value=\"Y\" selected>Yes</option>"));
		assertFalse(body.contains("<center><b>"));
		String list = "GetRemoteDirList.jsp?server_name=beta&server_key=beta.lan.example&server_role=dst&parent_dir=/&server_password=";
		// A fresh, not logged-in browser asks for the listing with a password: the old one is
		// refused and the new one lists the tree.
		assertTrue(new Browser().get(list + "secret").body.contains("is not valid"));
		assertTrue(new Browser().get(list + "n3w").body.contains("<ul class=\"tree\">"));

		kept = placeholder(browser, "beta.lan.example");
		browser.post("ServerProperties.do", "action=Save&computer_id=beta.lan.example&password_enable=Y&password=" + kept
				+ "&confirm_password=" + kept + "&tcpip_port=9102");
		// Saving with the placeholder leaves the stored password at n3w.
		assertTrue(new Browser().get(list + "n3w").body.contains("<ul class=\"tree\">"));
	}

	@Test
	public void saveRefusesWrongValuesAndChangesNothing() throws Exception {
		Browser browser = Browser.loggedIn();
		String body = browser.post("ServerProperties.do", "action=Save&computer_id=alpha.lan.example&password_enable=Y&password=a"
				+ "&confirm_password=b&tcpip_port=9101").body;
		// Mismatched passwords are refused, and the page still shows the password as disabled.
		assertTrue(body.contains("<b>The Password and Confirm Password are different, please enter them again</b>"));
		assertTrue(body.contains("<option value=\"N\" selected>No</option>"));
		String kept = placeholder(browser, "alpha.lan.example");
		body = browser.post("ServerProperties.do", "action=Save&computer_id=alpha.lan.example&password_enable=N&password=" + kept
				+ "&confirm_password=" + kept + "&tcpip_port=abc").body;
		// A non-numeric port is refused, and the field keeps 9101.
		assertTrue(body.contains("<b>The TCP/IP Port must be a valid numeric value.</b>"));
		assertTrue(body.contains("value=\"9101\""));
	}

	@Test
	public void saveTakesThePortTheLicenseKeyAndTheNameOfAManualServer() throws Exception {
		Browser browser = Browser.loggedIn();
		String kept = placeholder(browser, "gamma-manual");
		String body = browser.post("ServerProperties.do", "action=Save&computer_id=gamma-manual&password_enable=N&password="
				+ kept + "&confirm_password=" + kept + "&tcpip_port=9200&license_key=AAAA-BBBB-CCCC"
				+ "&server_name=delta-manual").body;
		assertTrue(body.contains("value=\"9200\""));
		// An unknown key is reported both in the banner and as the field's value, with a trailing
		// space.
		assertTrue(body.contains("<center><b>The license key is not valid.</b></center>"));
		assertTrue(body.contains("value=\"The license key is not valid. \""));
		assertTrue(body.contains("name=\"server_name\" value=\"delta-manual\""));
		// The renamed manual server appears under its new name in the Scheduled Jobs server list.
		assertTrue(browser.get("ScheduledJobs.do?server=").body.contains(">delta-manual</option>"));
	}
}
