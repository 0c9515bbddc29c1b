/*
 * Turns a text file into id sequences while dropping rare tokens. main counts tokens by df or wf,
 * keeps and numbers those whose count reaches the threshold, then writes three files. These are
 * the kept token-to-id map, the counts of all tokens before filtering, and the input rewritten as
 * ids. Each output method opens, fills and closes its own file through the shared MyFile field.
 */
package txtprocess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import fenbedex.util.MyFile;

public class WordQuantWithFilter {
	
	//读入文件， wf用int或者Integer判断， df值用set
	
	private MyFile fileHandle = null;
	
	/**
	 * Same tallying as WordFreq.count: tokens are split on single spaces, trimmed, and empty
	 * pieces skipped. df counts the lines containing a token, wf counts every occurrence, and any
	 * other method gives an empty map.
	 */
	public HashMap<String, Integer> count(String method, String inputFile) {
		HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
		fileHandle = new MyFile(inputFile, "r");
		
		if (method.equals("df")) {
			String line = fileHandle.readln();
			HashSet<String> tmpSet = new HashSet<String>();
			while (line != null) {
				// Reset for each line, so a token repeated within one line adds only 1 to its df.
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
	
	/**
	 * Keeps atoms whose count is at least threshold and numbers them 1, 2, ... in the input map's
	 * iteration order. The ids are dense, but their order does not follow frequency. With
	 * threshold 5, {a=7, b=2, c=5} keeps a and c as ids 1 and 2, in whichever order the map yields
	 * them. A threshold of 1 or less keeps every token.
	 */
	public HashMap<String, Integer> filterLowFreqWords(
			HashMap<String, Integer> mapAtomFreq, int threshold) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();
		Iterator<Map.Entry<String, Integer>> iter = mapAtomFreq.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			if (number >= threshold) {
				result.put(key, result.size() + 1);
			}
		}
		return result;
	}
	
	/**
	 * Tokens missing from the map are skipped, so a line of only rare tokens becomes an empty
	 * line. One output line is written per input line, keeping the two files aligned. Lines are
	 * collected in a list and written after the input is closed.
	 */
	public void outputQuantedFile(String inputFile, 
			HashMap<String, Integer> map, String outputFile) {
		ArrayList<String> result = new ArrayList<String>();
		fileHandle = new MyFile(inputFile, "r");
		String line = fileHandle.readln();
		while (line != null) {
			String lineResult = "";
			String[] splitedStrs = line.split(" ");
			for (int i = 0; i < splitedStrs.length; ++i) {
				String atom = splitedStrs[i].trim();
				
				if (map.containsKey(atom) && !atom.equals("")) {
					int value = map.get(atom);
					lineResult += value + " ";
				}
			}
			result.add(lineResult);
			line = fileHandle.readln();
		}
		fileHandle.close();
		fileHandle = new MyFile(outputFile, "w");
		Iterator<String> iter = result.iterator();
		while (iter.hasNext()) {
			String lineResult = iter.next();
			fileHandle.println(lineResult);
		}
		fileHandle.close();
	}
	
	/**
	 * Writes token-tab-count for every counted token, kept or not, in hash order.
	 */
	public void outputStatistics(String outputFile,
			HashMap<String, Integer> mapAtomFreq) {
		fileHandle = new MyFile(outputFile, "w");		
		Iterator<Map.Entry<String, Integer>> iter = mapAtomFreq.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			fileHandle.println(key + "\t" + number);
		}
		fileHandle.close();
	}
	
	public void outputMap(HashMap<String, Integer> map, String fileName) {
		fileHandle = new MyFile(fileName, "w");		
		Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			fileHandle.println(key + "\t" + number);
		}
		fileHandle.close();
	}
	
	public static void main(String[] args) {
		if (args.length != 6) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordQuantWithFilter rawDataFile threshold " +
					"atomMapFile method wordCountFile resultFile");
			System.out.println("method can be wf or df");
			System.out.println("e.g. to get the quantized file from sinaRawData.txt");
			System.out.println("wordQuantWithFilter sinaRawData.txt 5 atomMap.txt " +
					"wf wf.txt sinaData.txt");
		}
		else {
			String rawDataFile = args[0];
			// Integer.parseInt throws on a non-numeric threshold, ending the program before any
			// file is read.
			int threshold = Integer.parseInt(args[1]);
			String atomMapFile = args[2];
			String method = args[3];
			String wordCountFile = args[4];
			String resultFile = args[5];
			
			WordQuantWithFilter filter = new WordQuantWithFilter();
			HashMap<String, Integer> mapAtomFreq = 
				filter.count(method, rawDataFile);
			HashMap<String, Integer> mapAtomToNum = 
				filter.filterLowFreqWords(mapAtomFreq, threshold);
			filter.outputMap(mapAtomToNum, atomMapFile);
			filter.outputStatistics(wordCountFile, mapAtomFreq);
			filter.outputQuantedFile(rawDataFile, mapAtomToNum, resultFile);
		}
	} 

}
