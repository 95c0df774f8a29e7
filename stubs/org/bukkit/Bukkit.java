// Stand-in for Bukkit's Bukkit class: the server that hosts the plug-in, and its logger.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Unlike Bukkit's, this takes each new stand-in server, so tests can start one after another. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}
}
