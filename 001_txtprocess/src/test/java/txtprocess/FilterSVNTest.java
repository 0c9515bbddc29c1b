/*
 * Builds a tree with a top-level .svn folder and a nested one holding a file, runs FilterSVN on
 * its root, and checks that both .svn folders are gone while the plain file stays and shows up in
 * the printed listing.
 */
package txtprocess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Console;

public class FilterSVNTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void removesNestedSvnFoldersAndKeepsOtherFiles() throws Exception {
		File root = folder.getRoot();
		new File(root, ".svn").mkdirs();
		new File(root, "a/b/.svn/text-base").mkdirs();
		new File(root, "a/b/.svn/text-base/f.svn-base").createNewFile();
		new File(root, "a/b/f.txt").createNewFile();
		String listed = Console.capture(() -> FilterSVN.main(new String[] {root.getPath()}));
		assertFalse(new File(root, ".svn").exists());
		assertFalse(new File(root, "a/b/.svn").exists());
		assertTrue(new File(root, "a/b/f.txt").exists());
		assertTrue(listed.contains(root.getPath() + "/a/b/f.txt"));
		// With no folder argument the job prints its usage line.
		assertTrue(Console.capture(() -> FilterSVN.main(new String[0])).contains("usage: filterSVN.jar fileFolder"));
	}
}
