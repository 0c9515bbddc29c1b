/*
 * Runs WordFreq with its fixed file names in the working folder, checks the word counts it writes
 * and then deletes both files.
 */
package txtprocess;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class WordFreqTest {
	@Test
	public void countsTheWordsOfSinaDataInTheWorkingFolder() throws Exception {
		File input = new File("sinaData.txt");
		File output = new File("wordCount.txt");
		try {
			Files.write(input.toPath(), "微博 a  a\nA 微博\n".getBytes(StandardCharsets.UTF_8));
			WordFreq.main(new String[0]);
			// Counts are case-sensitive and the double space adds no empty word, so a is 2 and A
			// is 1; sets ignore the line order.
			assertEquals(new HashSet<String>(Arrays.asList("微博\t2", "a\t2", "A\t1")),
					new HashSet<String>(Files.readAllLines(output.toPath(), StandardCharsets.UTF_8)));
		} finally {
			input.delete();
			output.delete();
		}
	}
}
