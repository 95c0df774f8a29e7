package tslat.econoboost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Scanner;

import org.bukkit.Server;

/**
 * Starts the stand-in server on a folder, after writing any settings files into plugins/Econoboost,
 * and returns what each batch of console lines prints.
 */
final class Console {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final File dir;
	final File folder;
	Server server;

	Console(File dir) {
		this.dir = dir;
		this.folder = new File(dir, "plugins/Econoboost");
	}

	/** Writes the shipped config.yml with each "Key: value" line given in place of that key's line. */
	Console config(String... changes) throws Exception {
		String config = new Scanner(Console.class.getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
		for (String change : changes) {
			config = config.replaceAll("(?m)^(\\s*)" + change.split(":")[0] + ":.*$", "$1" + change);
		}
		return file("config.yml", config);
	}

	Console file(String name, String text) throws Exception {
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
		return this;
	}

	Console start() throws Exception {
		server = new Server(dir, new PrintStream(output, true, "UTF-8"));
		return this;
	}

	String type(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.console(line);
		}
		return output.toString("UTF-8");
	}
}
