/*
 * Counts how often each space-separated token occurs in a text file, either once per line that
 * contains it or once per occurrence, and writes the counts to a tab-separated file. main passes
 * the map from count straight to outputCountResult, which expects the tokens to be the integers 1
 * to n written as strings, as in a file of token ids.
 */
package txtprocess;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import fenbedex.util.MyFile;

public class WordFreq {
	private MyFile fileHandle = null;
	public WordFreq() {
	}
	/**
	 * get the number a word (atom) appear in all documents!
	 */
	public HashMap<String, Integer> count(String method, String inputFile) {
		HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
		fileHandle = new MyFile(inputFile, "r"); 
		// With "df" each line is one document: its tokens go into a set first, so a token repeated
		// on a line counts once; for lines "a b a" and "a c", a ends at 2 and b and c at 1.
		if(method.equals("df")) {
			String line = fileHandle.readln();
			HashSet<String> tmpSet = new HashSet<String>();
			while(line!=null) {
				tmpSet.clear();
				String[] splitedStrs = line.split(" ");
				for (int i = 0; i < splitedStrs.length; i++) {
					String atom = splitedStrs[i].trim();
					if(atom.equals("")) continue;
					tmpSet.add(atom);
				}
				Iterator<String> iter = tmpSet.iterator();
				while(iter.hasNext()) {
					String atom = iter.next();
					if(mapAtomToNum.containsKey(atom)) {
						int df = mapAtomToNum.get(atom);
						mapAtomToNum.put(atom, df + 1);
					} else {
						mapAtomToNum.put(atom, 1);
					}					
				}
				line = fileHandle.readln();
			}			
		} else if(method.equals("wf")) {
			// With "wf" every occurrence counts, so the same lines give a 3; any other method
			// string leaves the map empty.
			String line = fileHandle.readln();
			while (line != null) {
				String[] splitedStrs = line.split(" ");
				for (int i = 0; i < splitedStrs.length; i++) {
					String atom = splitedStrs[i].trim();
					if (atom.equals(""))
						continue;
					// the atom is old
					if (mapAtomToNum.containsKey(atom)) {
						int freq = mapAtomToNum.get(atom);
						mapAtomToNum.put(atom, freq + 1);
					} else {
						// the atom is a new one
						mapAtomToNum.put(atom, 1);
					}
				}
				line = fileHandle.readln();
			}
		}
		fileHandle.close();
		return mapAtomToNum;
	}
	
	/**
	 * output the word:number map to a file
	 */
	public void outputCountResult(String outputFile, HashMap<String, Integer> mapAtomToNum) {
		fileHandle = new MyFile(outputFile, "w");
		// Keys are looked up as the strings "1" through size, so output comes in numeric order; if
		// any of them is absent, get returns null and unboxing throws NullPointerException.
		for(int key=1;key<=mapAtomToNum.size();key++) {
			int number = mapAtomToNum.get(Integer.toString(key));
			fileHandle.println(key+"\t"+number);
		}
		fileHandle.close();
	}
	public static void main(String[] args) {
		if(args.length!=3) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordFreq txtFile method wordCountFile");
			System.out.println("method can be wf or df");
			System.out.println("e.g. to get the token's df from sinaData.txt");
			System.out.println("wordFreq sinaData.txt df wordCount.txt");
			return;
		} else {
			String txtFile = args[0];
			String method = args[1];
			String wordCountFile = args[2];
			WordFreq frequencer = new WordFreq();
			//whether using df or wf
			frequencer.outputCountResult(wordCountFile, frequencer.count(method, txtFile));
		}
	}
}
