/*
 * Subclass of File that adds no behaviour: each constructor passes its arguments to the matching
 * File constructor, and main does nothing.
 */
package txtprocess;

import java.io.File;
import java.net.URI;

public class TmpFile extends File {

	public TmpFile(String pathname) {
		super(pathname);
	}

	public TmpFile(URI uri) {
		super(uri);
	}

	public TmpFile(String parent, String child) {
		super(parent, child);
	}

	public TmpFile(File parent, String child) {
		super(parent, child);
	}

	public static void main(String[] args) {
	}

}
