package net.diasoft.frp.config.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * A browser for the tests: talks to the running console over HTTP, keeps its session cookie and
 * does not follow redirects.
 */
public class Browser {

	/**
	 * The console.url system property lets a run point the tests at another console.
	 */
	static final String CONSOLE = System.getProperty("console.url", "http://localhost:18080/");

	private String cookie;
	int status;
	String location;
	String body;

	/**
	 * Posts the admin password, so the returned Browser holds a logged-in session cookie.
	 */
	static Browser loggedIn() throws IOException {
		Browser browser = new Browser();
		browser.post("Login.do", "password=admin");
		return browser;
	}

	Browser get(String path) throws IOException {
		return send(path, null);
	}

	Browser post(String path, String form) throws IOException {
		return send(path, form);
	}

	private Browser send(String path, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(CONSOLE + path).openConnection();
		connection.setInstanceFollowRedirects(false);
		if (cookie != null) {
			connection.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("ISO-8859-1"));
		}
		status = connection.getResponseCode();
		String setCookie = connection.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			// Keeps only the "name=value" part before the first ';', dropping the cookie's
			// attributes.
			cookie = setCookie.substring(0, setCookie.indexOf(';'));
		}
		location = connection.getHeaderField("Location");
		// For error statuses the body comes from getErrorStream, which may be null; the loop then
		// reads nothing and the body is empty.
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = in == null ? -1 : in.read(); b >= 0; b = in.read()) {
			bytes.write(b);
		}
		// ISO-8859-1 maps every byte to one character, so decoding the body never fails.
		body = bytes.toString("ISO-8859-1");
		return this;
	}

	/**
	 * Starts the node stand-in on the given ports and waits until the first one answers.
	 */
	static Process startNodes(String[] ports) throws Exception {
		String[] command = new String[ports.length + 2];
		command[0] = System.getProperty("java.home") + "/bin/java";
		// Passing a .java file to the java launcher runs it as a single-file source program.
		command[1] = "stubs/NodeStandIn.java";
		System.arraycopy(ports, 0, command, 2, ports.length);
		Process node = new ProcessBuilder(command).inheritIO().start();
		// Polls up to 100 times with 200 ms pauses, about 20 seconds, and checks only the first
		// port.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", Integer.parseInt(ports[0])).close();
				return node;
			} catch (IOException e) {
				Thread.sleep(200);
			}
		}
		throw new IllegalStateException("the node stand-in did not start");
	}
}
