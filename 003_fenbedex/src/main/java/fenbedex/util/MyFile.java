package fenbedex.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * A UTF-8 text file opened for reading ("r") or for writing anew ("w").
 */
public class MyFile {
	private BufferedReader reader = null;

	private PrintWriter writer = null;

	public MyFile(String fileName, String mode) {
		try {
			if (mode.equals("r")) {
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(fileName), "UTF-8"));
			}
			else if (mode.equals("w")) {
				writer = new PrintWriter(new OutputStreamWriter(
						new FileOutputStream(fileName), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the next line, or null at the end of the file.
	 */
	public String readln() {
		try {
			return reader.readLine();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void println(String line) {
		writer.println(line);
	}

	public void close() {
		try {
			if (reader != null) {
				reader.close();
			}
			if (writer != null) {
				writer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
