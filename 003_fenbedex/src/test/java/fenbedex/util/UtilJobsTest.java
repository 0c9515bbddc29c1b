/*
 * Checks the small utility jobs of fenbedex.util by what they print and return. Tests that use the
 * working folder write jobs.txt and filesDone.txt there and delete them in finally; the rest work
 * in a temporary folder. The UTC test swaps the default time zone and restores it afterwards.
 */
package fenbedex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Console;

/** Runs in the part's folder, which holds webconfig.xml and log4j.properties. */
public class UtilJobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void configReaderPrintsTheClassNameOfFrom1() {
		assertEquals("fenbedex.util.DBConn\n", Console.capture(() -> ConfigReader.main(new String[0])));
	}

	@Test
	public void dateUtilListsTheDaysInGroupsOf25() {
		// Lines come in groups of a heading and 25 dates; the 850 days from 2013.03.04 to
		// 2015.07.01 need 34 headings, and heading 2 sits at index 26.
		String[] lines = Console.capture(() -> DateUtil.main(new String[0])).split("\n");
		assertEquals("金刚不坏之1", lines[0]);
		assertEquals("2013.03.04", lines[1]);
		assertEquals("金刚不坏之2", lines[26]);
		assertEquals("2015.07.01", lines[lines.length - 1]);
		assertEquals(850 + 34, lines.length);
	}

	@Test
	public void dateUtilGivesYearAndMonthOfAUnixTime() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			// 1325376000 is midnight UTC at the start of 2012, so one second earlier still falls
			// in December 2011.
			assertEquals("201201", DateUtil.getYearMonthFromUnixTimeStamp(1325376000L));
			assertEquals("201112", DateUtil.getYearMonthFromUnixTimeStamp(1325375999L));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void fileUtilMainAddsHelloToTheJobs() throws Exception {
		File jobs = new File("jobs.txt");
		File done = new File("filesDone.txt");
		try {
			Files.write(jobs.toPath(), "任务一\njob2\n".getBytes(StandardCharsets.UTF_8));
			// The job echoes each line of jobs.txt, adds hello, and writes the same lines to
			// filesDone.txt.
			assertEquals("任务一\njob2\nhello\n", Console.capture(() -> FileUtil.main(new String[0])));
			assertEquals(Arrays.asList("任务一", "job2", "hello"), Files.readAllLines(done.toPath(), StandardCharsets.UTF_8));
		} finally {
			jobs.delete();
			done.delete();
		}
	}

	@Test
	public void fileUtilListsAndRemovesFoldersAndGivesNullForWhatIsMissing() throws Exception {
		File tree = folder.newFolder("tree");
		new File(tree, "sub/deeper").mkdirs();
		new File(tree, "sub/deeper/f.txt").createNewFile();
		// ls gives the names directly under the folder, and null for a missing path or a plain
		// file; readAllLines likewise gives null for a missing file or a folder.
		assertArrayEquals(new String[] {"sub"}, FileUtil.ls(tree.getPath()));
		assertNull(FileUtil.ls(tree.getPath() + "/none"));
		assertNull(FileUtil.ls(tree.getPath() + "/sub/deeper/f.txt"));
		assertNull(FileUtil.readAllLines(tree.getPath() + "/none"));
		assertNull(FileUtil.readAllLines(tree.getPath()));
		// rm deletes the folder with its non-empty contents and leaves the parent in place.
		FileUtil.rm(tree.getPath() + "/sub");
		assertFalse(new File(tree, "sub").exists());
		assertTrue(tree.exists());
	}

	@Test
	public void fileUtilSplitsTheLastExtension() {
		// Only the part after the last dot is the extension; a trailing dot gives an empty one and
		// no dot gives null, while removeExt then returns the name unchanged.
		assertEquals("gz", FileUtil.getExt("report.tar.gz"));
		assertEquals("report.tar", FileUtil.removeExt("report.tar.gz"));
		assertEquals("", FileUtil.getExt("name."));
		assertEquals("name", FileUtil.removeExt("name."));
		assertNull(FileUtil.getExt("README"));
		assertEquals("README", FileUtil.removeExt("README"));
	}

	@Test
	public void logUtilLogsHelloAtInfo() {
		String logged = Console.capture(() -> LogUtil.main(new String[0]));
		assertTrue(logged, logged.contains("INFO  unsuSegment - hello"));
	}
}
