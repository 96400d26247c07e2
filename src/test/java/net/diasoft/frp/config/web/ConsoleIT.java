/*
 * Drives the running console over HTTP and checks the login gate and the viewing pages against its
 * seeded data. Each test makes its own Browser, so sessions don't leak between tests.
 */
package net.diasoft.frp.config.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Logging in and the viewing pages, through the running console.
 */
public class ConsoleIT {

	@Test
	public void loginRefusesAWrongPasswordAndLetsTheRightOneIn() throws Exception {
		// A wrong password redirects back to the login page and leaves the browser without a
		// logged-in session, so the list answers 302.
		Browser browser = new Browser().post("Login.do", "password=wrong");
		assertTrue(browser.location.contains("/index.html"));
		assertEquals(302, browser.get("ScheduledJobs.do").status);
		// The same Browser keeps its cookie, so the right password now logs this session in and
		// redirects to the job list.
		browser.post("Login.do", "password=admin");
		assertTrue(browser.location.endsWith("/ScheduledJobs.do"));
		assertEquals(200, browser.get("ScheduledJobs.do").status);
		// After logout the same cookie no longer gets through, and the list redirects to the login
		// page again.
		assertTrue(browser.get("Logout.do").location.endsWith("/index.html"));
		assertTrue(browser.get("ScheduledJobs.do").location.contains("index.html"));
	}

	@Test
	public void anonymousVisitorsOfEachPageLandOnTheLoginForm() throws Exception {
		// Covers JSPs reached directly and actions alike, including a delete, which must redirect
		// an anonymous visitor rather than run.
		String[] pages = { "Administration.jsp", "ScheduledJobs.jsp", "ServerProperties.jsp", "EditJobFreq.jsp",
				"EditJobError.jsp", "ScheduledJobs.do", "ServerProperties.do", "EditJob.do?action=delete" };
		for (int i = 0; i < pages.length; i++) {
			Browser browser = new Browser().get(pages[i]);
			assertEquals(pages[i], 302, browser.status);
			assertTrue(pages[i], browser.location.contains("/index.html"));
		}
		// The login page's form posts to Login.do.
		assertTrue(new Browser().get("index.html").body.contains("action=\"Login.do\""));
	}

	@Test
	public void administrationShowsItsTabsItselfActive() throws Exception {
		String body = Browser.loggedIn().get("Administration.jsp").body;
		assertTrue(body.contains("class=\"TabOn\">Administration</td>"));
		assertTrue(body.contains("href=\"Logout.do\">Logout</a>"));
		assertTrue(body.contains("<a href=\"ChangePassword.jsp\">Change Password</a>"));
	}

	@Test
	public void scheduledJobsListsTheJobsWithTheirScheduleAndFilters() throws Exception {
		Browser browser = Browser.loggedIn();
		// The refresh rate and the selected job, written as connection~job, are shown back in the
		// page.
		String body = browser.get("ScheduledJobs.do?refreshRate=40&scheduledjob_id=CN1~J2").body;
		assertTrue(body.contains("boldItalicFont\">Documents</span>"));
		// Each computer is shown by its short host name followed by its full name.
		assertTrue(body.contains(">alpha<span>alpha.lan.example</span>"));
		assertTrue(body.contains("listFont\">06/01/2028 09:00 AM</span>"));
		assertTrue(body.contains("1-Way Mirror"));
		assertTrue(body.contains("Starts 01/05/2026 08:00 AM, runs on Mon Tue Wed Thu Fri"));
		assertTrue(body.contains("Run Immediately Job"));
		assertTrue(body.contains("listFont\">Inactive</span>"));
		// "Idle" is what JobStatus reports while no node has acknowledged a run or stop.
		assertTrue(body.contains("listFont\">Idle</span>"));
		assertTrue(body.contains("Bandwidth Throttle</span></a><span class='sublistFont'> 256/512Kbps"));
		assertTrue(body.contains("Includes</span></a><span class='sublistFont'> *.doc;*.pdf"));
		assertTrue(body.contains("id=\"CN1~J2\" checked"));
		assertTrue(body.contains("VALUE=\"40\" selected"));

		// The server filter, written as a network~computer key, limits the list to that computer's
		// jobs.
		body = browser.get("ScheduledJobs.do?server=LAN1~gamma-manual").body;
		assertTrue(body.contains("value=\"LAN1~gamma-manual\" selected"));
		assertTrue(body.contains("Reports"));
		assertFalse(body.contains("Documents"));
		// The refresh rate of 40 is still selected although this request didn't send it, so the
		// session keeps it.
		assertTrue(body.contains("VALUE=\"40\" selected"));
	}

	@Test
	public void serverPropertiesShowsEachComputer() throws Exception {
		Browser browser = Browser.loggedIn();
		String body = browser.get("ServerProperties.do?computer_id=beta.lan.example").body;
		assertTrue(body.contains("listTitleFont\">beta.lan.example</span>"));
		// The license field shows Utils.getLicenseStatus's text for an empty key, followed by a
		// space.
		assertTrue(body.contains("value=\"No license key has been entered. \""));
		assertTrue(body.contains("listFont\">192.168.10.12</span>"));
		// The page lists this computer's address and shows no loopback address.
		assertFalse(body.contains("127.0.0.1"));
		assertTrue(body.contains("value=\"9102\""));
		assertTrue(body.contains("listFont\">5.2.1</span>"));
		assertTrue(body.contains("<option value=\"Y\" selected>Yes</option>"));
		assertTrue(body.contains("listFont\">Documents</span>"));
		assertTrue(body.contains("listFont\">Mail</span>"));

		// Without computer_id the page shows alpha.lan.example.
		body = browser.get("ServerProperties.do").body;
		assertTrue(body.contains("name=\"computer_id\" value=\"alpha.lan.example\""));
		assertTrue(body.contains("<option value=\"N\" selected>No</option>"));
		assertFalse(body.contains("listFont\">Mail</span>"));
		// For gamma-manual the page offers a server_name field.
		assertTrue(browser.get("ServerProperties.do?computer_id=gamma-manual").body.contains("name=\"server_name\""));
	}
}
