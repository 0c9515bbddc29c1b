/*
 * Swaps System.out for an autoflushing buffer while the job runs, restores it in finally even if
 * the job throws, and returns the captured text.
 */
package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Captures what a job prints to standard output. */
public class Console {
	public static String capture(Runnable job) {
		PrintStream standardOutput = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(standardOutput);
		}
		return buffer.toString();
	}
}
