package net.diasoft.frp.config.browser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.diasoft.frp.config.model.CompAdapterDtl;
import net.diasoft.frp.config.model.ComputerMaster;
import net.diasoft.frp.config.model.ModelFactory;

/**
 * Browses the directories of a computer of the LAN through its node. A node takes one command
 * line and answers "OK message" or "ERR message", then, for LIST, a line "name TAB path" for
 * each subdirectory.
 */
public class FrpNodeRemoteBrowser {

	private String serverName;
	private String serverKey;
	private String password;

	public FrpNodeRemoteBrowser(String serverName, String serverKey) {
		this.serverName = serverName;
		this.serverKey = serverKey;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the subdirectories of parentDir as FileDetails
	 * @throws Exception with the message for the user
	 */
	public List getDirList(String parentDir) throws Exception {
		ComputerMaster computer = ModelFactory.getInstance().getModel().getComputerMaster(serverKey);
		if (computer == null) {
			throw new Exception("Unknown server " + serverName);
		}
		if (computer.getPasswordProtected() && !String.valueOf(computer.getPassword()).equals(password)) {
			throw new Exception("The password for " + computer.getHostName() + " is not valid");
		}
		List lines = sendCommand(computer, "LIST " + parentDir);
		List dirList = new ArrayList();
		for (int i = 1; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			int tab = line.indexOf('\t');
			dirList.add(new FileDetails(line.substring(0, tab), line.substring(tab + 1)));
		}
		return dirList;
	}

	/**
	 * Sends one command to the node of the computer, at its first adapter.
	 *
	 * @return the node's answer: its message first, then the lines that follow it
	 * @throws Exception with the node's error message, or saying that the node can't be reached
	 */
	public static List sendCommand(ComputerMaster computer, String command) throws Exception {
		CompAdapterDtl adapter = computer.getCompAdapterDtl(0);
		List lines = new ArrayList();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(adapter.getIPAddress(), adapter.getPort()), 5000);
			socket.setSoTimeout(30000);
			OutputStream out = socket.getOutputStream();
			out.write((command + "\n").getBytes("UTF-8"));
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				lines.add(line);
			}
		} catch (IOException e) {
			throw new Exception("The node of " + computer.getHostName() + " at " + adapter.getIPAddress() + ":"
					+ adapter.getPort() + " cannot be reached: " + e.getMessage());
		} finally {
			socket.close();
		}
		String answer = lines.isEmpty() ? "ERR no answer" : (String) lines.get(0);
		if (!answer.startsWith("OK")) {
			throw new Exception(answer.substring(answer.indexOf(' ') + 1));
		}
		lines.set(0, answer.substring(2).trim());
		return lines;
	}
}
