package txtprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Console;

/** Runs against the IgnoreSVN of the part that compiles it (002 and 003). */
public class IgnoreSVNJobTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).directory(folder.getRoot())
				.redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	@Test
	public void writesAndStagesAGitignoreBesideEverySvnFolder() throws Exception {
		File project = folder.newFolder("project");
		new File(project, ".svn").mkdirs();
		new File(folder.getRoot(), "project/.svn/entries").createNewFile();
		new File(folder.getRoot(), "project/src/.svn").mkdirs();
		// a .gitignore that is there already keeps its rules, even with no final newline
		Files.write(new File(project, ".gitignore").toPath(), "target".getBytes());
		run("git", "init", "-q");
		// started from inside the work tree, as git add needs
		run(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"txtprocess.IgnoreSVN", ".");
		assertEquals(Arrays.asList("/.svn"), Files.readAllLines(new File(project, "src/.gitignore").toPath()));
		assertEquals(Arrays.asList("target", "/.svn"), Files.readAllLines(new File(project, ".gitignore").toPath()));
		assertEquals("project/.gitignore\nproject/src/.gitignore\n", run("git", "diff", "--cached", "--name-only"));
		assertTrue(Console.capture(() -> IgnoreSVN.main(new String[0])).contains("usage: ignoreSVN fileFolder"));
	}
}
