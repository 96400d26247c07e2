/*
 * Walks the job editor: EditJob.do picks the job and redirects to EditJobFreq.do, whose form
 * fields are JobStruct's schedule fields. Finish either returns to the list, shows the form again
 * with an error, or redirects to EditJobError.do, where a warning can be confirmed and an error
 * only fixed. The tests change the console's data and check the result through ScheduledJobs.do.
 */
package net.diasoft.frp.config.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Adding, editing and deleting jobs from the list, through the running console.
 */
public class EditJobIT {

	/**
	 * Start fields for 01/05/2026 08:00 AM; the minute "00" reads as 0.
	 */
	private static final String START_1_5_2026 = "job_start_month=1&job_start_day=5&job_start_year=2026"
			+ "&job_start_hour=8&job_start_min=00&job_start_ampm=AM";

	@Test
	public void editingARepeatingJobShowsAndSavesItsSchedule() throws Exception {
		Browser browser = Browser.loggedIn();
		// Editing is a post that redirects to the schedule page, which then shows that job.
		assertTrue(browser.post("EditJob.do", "action=edit&scheduledjob_id=CN1~J1").location.endsWith("/EditJobFreq.do"));
		String body = browser.get("EditJobFreq.do").body;
		assertTrue(body.contains("<TITLE>Edit Job - Schedule</TITLE>"));
		assertTrue(body.contains("<option value=\"REPEAT\" selected>"));
		assertTrue(body.contains("<option value=\"2026\" selected>"));
		assertTrue(body.contains("name=\"job_run_on_5\" checked"));
		assertFalse(body.contains("name=\"job_run_on_6\" checked"));
		assertTrue(body.contains("value=\"30\" name=\"job_repeat_freq\""));
		assertTrue(body.contains("name=\"job_run_exception\" checked"));
		// PM is selected for J1's exception start at 10:00 PM.
		assertTrue(body.contains("<option value=\"PM\" selected>"));

		// The post names only days 6 and 7 and no job_run_exception, so the saved job runs on
		// weekends without an exception window, with 3 and H read as every 3 hours.
		browser.post("EditJobFreq.do", "job_freq_type=REPEAT&" + START_1_5_2026
				+ "&job_run_on_6=6&job_run_on_7=7&job_repeat_freq=3&job_repeat_hourmin=H&action=finish");
		assertTrue(browser.location.endsWith("/ScheduledJobs.do?scheduledjob_id=CN1~J1"));
		// An empty server parameter clears the server filter, so every job is listed.
		body = browser.get("ScheduledJobs.do?server=&scheduledjob_id=CN1~J1").body;
		assertTrue(body.contains("id=\"CN1~J1\" checked"));
		assertTrue(body.contains("Starts 01/05/2026 08:00 AM, runs on Sat Sun, every 3 hours</span>"));
	}

	@Test
	public void anImpossibleStartDateShowsTheFormAgainWithThePostedValues() throws Exception {
		Browser browser = Browser.loggedIn();
		browser.post("EditJob.do", "action=edit&scheduledjob_id=CN2~J5");
		// February 30 fails the non-lenient calendar, so the form comes back with status 200
		// instead of a redirect.
		browser.post("EditJobFreq.do", "job_freq_type=REPEAT&job_start_month=2&job_start_day=30&job_start_year=2027"
				+ "&job_start_hour=8&job_start_min=00&job_start_ampm=AM&job_run_on_3=3&job_repeat_freq=4"
				+ "&job_repeat_hourmin=H&action=finish");
		assertEquals(200, browser.status);
		assertTrue(browser.body.contains("<b>Please enter a valid start date and time</b>"));
		// The form shows the posted values again, not the stored ones.
		assertTrue(browser.body.contains("<option value=\"30\" selected>"));
		assertTrue(browser.body.contains("name=\"job_run_on_3\" checked"));
		assertFalse(browser.body.contains("name=\"job_run_on_1\" checked"));
		assertTrue(browser.body.contains("value=\"4\" name=\"job_repeat_freq\""));
		// The refused post leaves J5's stored schedule of every 2 hours unchanged.
		assertTrue(browser.get("ScheduledJobs.do?server=").body.contains("every 2 hours"));
	}

	@Test
	public void aRunOnceJobStartingInThePastIsSavedWithAWarning() throws Exception {
		Browser browser = Browser.loggedIn();
		browser.post("EditJob.do", "action=edit&scheduledjob_id=CN1~J2");
		// A run-once start in the past is a warning, so Confirm is offered and saves it.
		browser.post("EditJobFreq.do", "job_freq_type=ONCE&job_start_month=2&job_start_day=3&job_start_year=2020"
				+ "&job_start_hour=12&job_start_min=15&job_start_ampm=PM&action=finish");
		assertTrue(browser.location.endsWith("/EditJobError.do"));
		String body = browser.get("EditJobError.do").body;
		// "Warnning" is matched as the page spells it.
		assertTrue(body.contains("Edit Job - Warnning"));
		assertTrue(body.contains("name=\"Confirm\""));
		assertTrue(body.contains("name=\"Fix\""));
		assertTrue(browser.post("EditJobError.do", "action=Confirm").location.endsWith("/ScheduledJobs.do"));
		assertTrue(browser.get("ScheduledJobs.do?server=").body.contains("Runs once at 02/03/2020 12:15 PM"));
	}

	@Test
	public void anAddedJobCannotFinishWithoutItsBasicSettings() throws Exception {
		Browser browser = Browser.loggedIn();
		assertTrue(browser.get("EditJob.do?action=add").location.endsWith("/EditJobFreq.do"));
		assertTrue(browser.get("EditJobFreq.do").body.contains("<TITLE>Add Job - Schedule</TITLE>"));
		// An added job with nothing but its type gets an error with no Confirm, only Fix.
		browser.post("EditJobFreq.do", "job_freq_type=IMMED&action=finish");
		String body = browser.get("EditJobError.do").body;
		assertTrue(body.contains("Add Job - Error"));
		assertFalse(body.contains("name=\"Confirm\""));
		assertTrue(browser.post("EditJobError.do", "action=Fix").location.endsWith("/EditJob.do"));
		// After Fix the job is still being edited, so EditJob.do again redirects to the schedule
		// page.
		assertTrue(browser.get("EditJob.do").location.endsWith("/EditJobFreq.do"));
		// Basic and Advanced switch to the other tabs of the editor.
		assertTrue(browser.post("EditJobFreq.do", "action=Basic").location.endsWith("/EditJob.do"));
		assertTrue(browser.post("EditJobFreq.do", "action=Advanced").location.endsWith("/EditJobAdvanced.do"));
	}

	@Test
	public void deletingAJobRemovesItFromTheList() throws Exception {
		Browser browser = Browser.loggedIn();
		assertTrue(browser.get("ScheduledJobs.do?server=").body.contains("Archive"));
		// Deletes by connection~job id and redirects to the list, which no longer shows the job.
		assertTrue(browser.post("EditJob.do", "action=delete&scheduledjob_id=CN1~J3").location.endsWith("/ScheduledJobs.do"));
		assertFalse(browser.get("ScheduledJobs.do").body.contains("Archive"));
	}
}
