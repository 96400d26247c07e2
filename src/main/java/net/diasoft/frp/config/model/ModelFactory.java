/*
 * Builds the LAN model from the XML file lan-model.xml on the classpath, once, and hands the same
 * Model to every caller afterward. load walks the root's computer elements into ComputerMasters
 * with their adapters, then its connection elements into Connections with jobs, directory pairs
 * and schedules. An attribute absent from an element reads as the empty string, which the code
 * treats as zero or none where it checks, and a number that does not parse fails the whole load.
 */
package net.diasoft.frp.config.model;

import java.io.InputStream;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the LAN model once from the data file lan-model.xml on the classpath; the console then
 * works on that one model in memory.
 */
public class ModelFactory {

	private static ModelFactory instance = new ModelFactory();

	private Model model;

	public static ModelFactory getInstance() {
		return instance;
	}

	/**
	 * The lock keeps concurrent first requests from parsing twice; if loading throws, model stays
	 * null and the next call reads the file again.
	 */
	public synchronized Model getModel() {
		if (model == null) {
			try {
				model = load(ModelFactory.class.getResourceAsStream("/lan-model.xml"));
			} catch (Exception e) {
				throw new IllegalStateException("The LAN model lan-model.xml cannot be read: " + e);
			}
		}
		return model;
	}

	static Model load(InputStream in) throws Exception {
		Element lan = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		in.close();
		String lanID = lan.getAttribute("id");
		Model model = new Model(new LanMaster(lan.getAttribute("console")));

		// getElementsByTagName finds matching elements at any depth in document order, so each
		// computer is read wherever it sits under the root.
		NodeList computers = lan.getElementsByTagName("computer");
		for (int i = 0; i < computers.getLength(); i++) {
			Element c = (Element) computers.item(i);
			NodeList adapters = c.getElementsByTagName("adapter");
			CompAdapterDtl[] compAdapterDtl = new CompAdapterDtl[adapters.getLength()];
			for (int j = 0; j < compAdapterDtl.length; j++) {
				Element a = (Element) adapters.item(j);
				compAdapterDtl[j] = new CompAdapterDtl(a.getAttribute("ip"), Integer.parseInt(a.getAttribute("port")));
			}
			model.addComputerMaster(new ComputerMaster(lanID, c.getAttribute("id"), c.getAttribute("host"),
					"Y".equals(c.getAttribute("protected")), c.getAttribute("password"), c.getAttribute("license"),
					c.getAttribute("version"), "Y".equals(c.getAttribute("manual")), compAdapterDtl));
		}

		SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		NodeList connections = lan.getElementsByTagName("connection");
		for (int i = 0; i < connections.getLength(); i++) {
			Element c = (Element) connections.item(i);
			Connection connection = new Connection(c.getAttribute("id"), c.getAttribute("a"), c.getAttribute("b"),
					c.getAttribute("who"), c.getAttribute("ip"), c.getAttribute("port"));
			NodeList jobs = c.getElementsByTagName("job");
			for (int j = 0; j < jobs.getLength(); j++) {
				Element e = (Element) jobs.item(j);
				Job job = new Job(connection.getConnectionID(), e.getAttribute("id"), e.getAttribute("name"),
						e.getAttribute("sync"), e.getAttribute("active"), e.getAttribute("throttle"),
						e.getAttribute("up"), e.getAttribute("down"), e.getAttribute("compress"), e.getAttribute("encrypt"));
				NodeList pairs = e.getElementsByTagName("dirs");
				for (int k = 0; k < pairs.getLength(); k++) {
					Element p = (Element) pairs.item(k);
					job.addDirectoryPair(new DirectoryPair(p.getAttribute("path1"), p.getAttribute("path2"),
							p.getAttribute("include"), p.getAttribute("exclude")));
				}
				// Each job needs a schedule element; without one s is null and the next line
				// throws, which getModel reports as an IllegalStateException.
				Element s = (Element) e.getElementsByTagName("schedule").item(0);
				String start = s.getAttribute("start");
				String except = s.getAttribute("except");
				// except is read as "HH:MM": "13:30" gives 13 * 60 + 30 = 810 minutes; empty means
				// no window, stored as -1.
				int exceptStart = except.length() == 0 ? -1
						: Integer.parseInt(except.substring(0, 2)) * 60 + Integer.parseInt(except.substring(3));
				// An empty start becomes 0 and an empty every becomes 0, which JobDailySchedule
				// treats as once a day; duration is read only when a window exists.
				job.setJobDailySchedule(new JobDailySchedule(s.getAttribute("freq"),
						start.length() == 0 ? 0 : startFormat.parse(start).getTime(), s.getAttribute("days"),
						s.getAttribute("every").length() == 0 ? 0 : Integer.parseInt(s.getAttribute("every")),
						s.getAttribute("unit"), exceptStart,
						exceptStart < 0 ? 0 : Integer.parseInt(s.getAttribute("duration"))));
				connection.addJob(job);
			}
			model.addConnection(connection);
		}
		return model;
	}
}
