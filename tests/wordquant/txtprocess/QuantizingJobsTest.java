/*
 * Checks WordQuant, WordFreq and WordQuantWithFilter on small files in a temporary folder,
 * comparing the files they write line by line. file, write and read map short names to paths there
 * and use UTF-8. Map files are compared as sets because their line order is not fixed.
 */
package txtprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Console;

/** Runs against the txtprocess classes of the part that compiles it (001 and 003). */
public class QuantizingJobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String file(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	private String write(String name, String text) throws IOException {
		Files.write(new File(file(name)).toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file(name);
	}

	private List<String> read(String name) throws IOException {
		return Files.readAllLines(new File(file(name)).toPath(), StandardCharsets.UTF_8);
	}

	@Test
	public void wordQuantNumbersWordsInFirstSeenOrder() throws IOException {
		String raw = write("raw.txt", "我 爱 北京\n北京  天安门\n");
		WordQuant.main(new String[] {raw, file("data.txt"), file("map.txt")});
		// Ids follow first appearance; the double space yields a one-space word with id 5, and
		// each data line lists ids with a trailing space, ending with an empty last line.
		assertEquals(new HashSet<String>(Arrays.asList("我\t1", "爱\t2", "北京\t3", "天安门\t4", " \t5")),
				new HashSet<String>(read("map.txt")));
		assertEquals(Arrays.asList("1 2 3 ", "3 4 ", ""), read("data.txt"));
	}

	@Test
	public void wordFreqCountsDocumentsOrOccurrences() throws IOException {
		String data = write("data.txt", "1 2 1\n2 \n");
		WordFreq.main(new String[] {data, "df", file("df.txt")});
		// With df, word 1 counts once for the line it appears on twice, and 2 counts once for each
		// of its two lines.
		assertEquals(Arrays.asList("1\t1", "2\t2"), read("df.txt"));
		HashMap<String, Integer> wf = new WordFreq().count("wf", data);
		assertEquals(2, (int) wf.get("1"));
		// The method name tf yields an empty map.
		assertTrue(new WordFreq().count("tf", data).isEmpty());
	}

	@Test
	public void wordQuantWithFilterKeepsWordsAtTheThreshold() throws IOException {
		String raw = write("raw.txt", "a b a\nc a b\n");
		WordQuantWithFilter.main(new String[] {raw, "3", file("map.txt"), "wf", file("wf.txt"), file("data.txt")});
		// Threshold 3 keeps only a, which occurs three times; b and c vanish from the data lines.
		assertEquals(Arrays.asList("a\t1"), read("map.txt"));
		assertEquals(new HashSet<String>(Arrays.asList("a\t3", "b\t2", "c\t1")), new HashSet<String>(read("wf.txt")));
		assertEquals(Arrays.asList("1 1 ", "1 "), read("data.txt"));
		// by documents, a stands on only two lines and falls below the threshold
		WordQuantWithFilter.main(new String[] {raw, "3", file("map.txt"), "df", file("df.txt"), file("data.txt")});
		assertEquals(Arrays.asList("", ""), read("data.txt"));
	}

	@Test
	public void wrongArgumentCountsPrintTheUsage() {
		assertTrue(Console.capture(() -> WordQuant.main(new String[0])).contains("wordQuant rawTextFile dataFile atomMap"));
		assertTrue(Console.capture(() -> WordFreq.main(new String[0])).contains("wordFreq txtFile method wordCountFile"));
		assertTrue(Console.capture(() -> WordQuantWithFilter.main(new String[0])).contains("wordQuantWithFilter rawDataFile"));
	}
}
