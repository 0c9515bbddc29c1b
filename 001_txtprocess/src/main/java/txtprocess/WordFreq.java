/*
 * Counts the tokens of a text file and writes the counts out. count splits each line on single
 * spaces, trims the pieces and skips empty ones. It tallies either document frequency (df, the
 * number of lines containing a token) or word frequency (wf, every occurrence). main passes that
 * map straight to outputCountResult. Each method reassigns the MyFile field and opens and closes
 * its own file.
 */
package txtprocess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import fenbedex.util.MyFile;

public class WordFreq {
	
	//读入文件， wf用int或者Integer判断， df值用set
	
	private MyFile fileHandle = null;
	
	public HashMap<String, Integer> count(String method, String inputFile) {
		HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
		fileHandle = new MyFile(inputFile, "r");
		
		// For the line "a b a", df adds 1 to a and 1 to b, while wf adds 2 to a and 1 to b. Any
		// other method string yields an empty map.
		if (method.equals("df")) {
			String line = fileHandle.readln();
			HashSet<String> tmpSet = new HashSet<String>();
			while (line != null) {
				// Cleared for each line, so a token counts at most once per line.
				tmpSet.clear();
				String[] splitedStrs = line.split(" ");
				for (int i =0; i < splitedStrs.length; ++i) {
					String atom = splitedStrs[i].trim();		
					
					if (!atom.equals("")) {
						tmpSet.add(atom);
					}
				}
				Iterator<String> iter = tmpSet.iterator();
				while (iter.hasNext()) {
					String atom = iter.next();
					if (mapAtomToNum.containsKey(atom)) {
						int df = mapAtomToNum.get(atom);
						mapAtomToNum.put(atom, df + 1);
					}
					else {
						mapAtomToNum.put(atom, 1);
					}
				}
				line = fileHandle.readln();
			}
		}
		else if (method.equals("wf")) {
			String line = fileHandle.readln();
			while (line != null) {
				String[] splitedStrs = line.split(" ");
				for (int i =0; i < splitedStrs.length; ++i) {
					String atom = splitedStrs[i].trim();		
					
					if (!atom.equals("")) {
						if (mapAtomToNum.containsKey(atom)) {
							int freq = mapAtomToNum.get(atom);
							mapAtomToNum.put(atom, freq + 1);
						}
						else {
							mapAtomToNum.put(atom, 1);
						}
					}
				}
				line = fileHandle.readln();
			}
		}
		fileHandle.close();
		return mapAtomToNum;
	}
	
	public void outputCountResult(String outputFile,
			HashMap<String, Integer> mapAtomToNum) {
		fileHandle = new MyFile(outputFile, "w");		
		// Looks up the keys "1", "2" and so on up to the map's size, as strings. The map's tokens
		// must therefore be exactly those numbers, as in text already rewritten to ids. Each
		// output line pairs an id with its count, in id order.
		for (int key = 1; key <= mapAtomToNum.size(); ++key) {
			int number = mapAtomToNum.get(Integer.toString(key));
			fileHandle.println(key + "\t" + number);
		}
		fileHandle.close();
	}
	
	public static void main(String[] args) {
		if (args.length != 3) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordFreq txtFile method wordCountFile");
			System.out.println("method can be wf or df");
			System.out.println("e.g. to get the token's df from sinaData.txt");
			System.out.println("wordFreq sinaData.txt df wordCount.txt");
		}
		else {
			String txtFile = args[0];
			String method = args[1];
			String wordCountFile = args[2];
			
			WordFreq frequencer = new WordFreq();
			frequencer.outputCountResult(wordCountFile, 
					frequencer.count(method, txtFile));
		}

	} 

}
