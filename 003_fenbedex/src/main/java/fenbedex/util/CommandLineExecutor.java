package fenbedex.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs a command in the working folder, prints its output and waits for it to end.
 */
public class CommandLineExecutor {
	public static void execute(String command) {
		try {
			ProcessBuilder builder = new ProcessBuilder(command.split(" "));
			builder.redirectErrorStream(true);
			Process process = builder.start();
			BufferedReader output = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			String line = output.readLine();
			while (line != null) {
				System.out.println(line);
				line = output.readLine();
			}
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
