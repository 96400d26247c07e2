package net.diasoft.frp.config.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The remote directory list and running and stopping jobs, with the node stand-in answering for
 * computers alpha.lan.example and beta.lan.example; the node of gamma-manual is down.
 */
public class NodeIT {

	private static Process node;

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startNodes() throws Exception {
		node = Browser.startNodes(new String[] { "9101", "9102" });
	}

	@AfterClass
	public static void stopNodes() throws InterruptedException {
		node.destroy();
		// Waits for the process to end so its ports are free afterwards.
		node.waitFor();
	}

	/**
	 * The password and directory go into the query string as given.
	 */
	private static String list(String serverKey, String password, String dir) throws Exception {
		return new Browser().get("GetRemoteDirList.jsp?server_name=node&server_key=" + serverKey
				+ "&server_role=src&server_password=" + password + "&parent_dir=" + dir).body;
	}

	@Test
	public void theListShowsTheSubdirectoriesOnly() throws Exception {
		folder.newFolder("one");
		folder.newFolder("two");
		folder.newFolder("three");
		folder.newFile("file.txt");
		String root = folder.getRoot().getAbsolutePath();
		String body = list("alpha.lan.example", "", root);
		// Each subdirectory links to its full path.
		assertTrue(body.contains("setPath('src', '" + root + "/one')\">one</a>"));
		assertTrue(body.contains("id=\"two.img\""));
		// In the expand call the path is URL-encoded, with each '/' written as %2F.
		assertTrue(body.contains("expand('node', 'alpha.lan.example', 'src', '', '" + (root + "/three").replaceAll("/", "%2F")));
		// Files in the folder aren't listed, only subdirectories.
		assertFalse(body.contains("file.txt"));
		assertTrue(list("alpha.lan.example", "", folder.newFolder("empty").getAbsolutePath()).contains("No sub-directories"));
	}

	@Test
	public void theListSaysWhatWentWrong() throws Exception {
		String root = folder.getRoot().getAbsolutePath();
		// Each failure is reported in bold in the list's body.
		assertTrue(list("alpha.lan.example", "", root + "/missing").contains("<b>The directory " + root + "/missing does not exist"));
		assertTrue(list("beta.lan.example", "bad", root).contains("<b>The password for beta.lan.example is not valid</b>"));
		assertTrue(list("gamma-manual", "", root).contains("<b>The node of gamma"));
		assertTrue(list("gamma-manual", "", root).contains("cannot be reached"));
		// C9 is not a known server key.
		assertTrue(list("C9", "", root).contains("<b>Unknown server node</b>"));
	}

	@Test
	public void runAndStopGoToTheInitiatingNode() throws Exception {
		Browser browser = Browser.loggedIn();
		// A run sent to a reachable node reports it started and shows the acknowledged status
		// "Running".
		String body = browser.get("ScheduledJobs.do?server=&action=run_job&scheduledjob_id=CN1~J1").body;
		assertTrue(body.contains("<div align=\"center\">Job J1 started</div>"));
		assertTrue(body.contains("listFont\">Running</span>"));
		body = browser.get("ScheduledJobs.do?action=stop_job&scheduledjob_id=CN1~J1").body;
		assertTrue(body.contains("<div align=\"center\">Job J1 stopped</div>"));
		assertTrue(body.contains("listFont\">Stopped</span>"));
		// CN2~J4 starts on gamma-manual's node, which can't be reached, so the page shows the
		// error and no "Running" status.
		body = browser.get("ScheduledJobs.do?action=run_job&scheduledjob_id=CN2~J4").body;
		assertTrue(body.contains("<div align=\"center\">The node of gamma"));
		assertFalse(body.contains("Running"));
	}
}
