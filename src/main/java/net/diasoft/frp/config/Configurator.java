/*
 * Reads console.properties from the classpath into a Properties object and serves its keys;
 * getInstance builds the one instance lazily under the class lock, and a getter returns null for a
 * key the file lacks.
 */
package net.diasoft.frp.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The console's settings, read once from console.properties on the classpath.
 */
public class Configurator {

	private static Configurator instance;

	private Properties settings = new Properties();

	private Configurator() {
		InputStream in = Configurator.class.getResourceAsStream("/console.properties");
		try {
			settings.load(in);
			in.close();
		} catch (IOException e) {
			// The constructor then throws, so instance stays null and the next getInstance call
			// tries again.
			throw new IllegalStateException("The settings console.properties cannot be read: " + e);
		}
	}

	public static synchronized Configurator getInstance() {
		if (instance == null) {
			instance = new Configurator();
		}
		return instance;
	}

	public String getApplicationType() {
		return settings.getProperty("application.type");
	}

	public String getConsolePassword() {
		return settings.getProperty("console.password");
	}
}
