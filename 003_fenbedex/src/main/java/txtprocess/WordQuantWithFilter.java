/*
 * Counts the tokens of a text file, keeps those whose count reaches a threshold, numbers the kept
 * tokens and rewrites the text as those numbers. main chains the steps: count gives token counts,
 * and filterLowFreqWords turns them into a token-to-id map. outputMap then writes that map,
 * outputStatistics writes the unfiltered counts, and outputQuantedFile codes the text with the
 * filtered map. Each method opens and closes its own file through the fileHandle field.
 */
package txtprocess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import fenbedex.util.MyFile;

public class WordQuantWithFilter {
	private MyFile fileHandle = null;
	public WordQuantWithFilter() {
	}
	
	/**
	 * get the number a word (atom) appear in all documents!
	 * @param method wf df
	 */
	public HashMap<String, Integer> count(String method, String inputFile) {
		HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
		fileHandle = new MyFile(inputFile, "r"); 
		// "df" counts a token once per line that holds it, using the set to drop repeats within
		// the line; for lines "a b a" and "a c", a gets 2.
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
			// "wf" counts every occurrence, so the same lines give a 3; any other method leaves
			// the map empty, so the filter keeps nothing and every output line is empty.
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
	
	// generate a new map using frequency threshold
	public HashMap<String, Integer> filterLowFreqWords(HashMap<String, Integer> mapAtomFreq, int threshold) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();
		Iterator<Map.Entry<String, Integer>> iter = mapAtomFreq.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			// Kept tokens get ids 1 to k from the result size, in the HashMap's iteration order
			// rather than by count or first appearance; with counts x=5, y=2, z=7 and threshold 5,
			// y is dropped and x and z take 1 and 2. A threshold of 1 or less keeps every token,
			// since each stored count is at least 1.
			if(number>=threshold) {
				result.put(key, result.size()+1);
			}
		}
		return result;
	}
	
	/**
	 * output the quanted file
	 */
	public void outputQuantedFile(String inputFile, HashMap<String, Integer> map, String outputFile) {
		ArrayList<String> result = new ArrayList<String>();
		fileHandle = new MyFile(inputFile, "r");
		String line = fileHandle.readln();
		while (line != null) {
			String lineResult = "";
			String[] splitedStrs = line.split(" ");
			// Tokens not in the filtered map are skipped, so a line whose tokens all fell below
			// the threshold still yields an empty line, and the output keeps one line per input
			// line.
			for (int i = 0; i < splitedStrs.length; i++) {
				String atom = splitedStrs[i].trim();
				if (map.containsKey(atom)&&
						!atom.equals("")) {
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
		while(iter.hasNext()){
			String lineResult = iter.next();
			fileHandle.println(lineResult);
		}
		fileHandle.close();
	}
	
	
	public void outputStatistics(String outputFile, HashMap<String, Integer> mapAtomFreq) {
		fileHandle = new MyFile(outputFile, "w");
		// Writes the counts from before filtering, one token and its count per tab-separated line,
		// in hash order.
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
		this.fileHandle = new MyFile(fileName, "w");
		// The token-to-id map is written as token, tab, id in hash order, so the ids do not appear
		// sorted.
		Iterator<Map.Entry<String, Integer>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			fileHandle.println(key + "\t" + number);
		}
		this.fileHandle.close();
	}
	
	/**
	 * @input the raw text file (each line is a text (document) 
	 * @input target dataFile (the word token index)
	 * @input atom map
	 */
	public static void main(String[] args) {
		if(args.length!=6) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordQuantWithFilter rawDataFile threshold atomMapFile method wordCountFile resultFile");
			System.out.println("method can be wf or df");
			System.out.println("e.g. to get the quantized file from sinaRawData.txt");
			System.out.println("wordQuantWithFilter sinaRawData.txt 5 atomMap.txt wf wf.txt sinaData.txt");
			return;
		} else {
			String rawDataFile = args[0];
			// A non-numeric threshold makes parseInt throw NumberFormatException before any file
			// is read.
			int threshold = Integer.parseInt(args[1]);
			String atomMapFile = args[2];
			//whether using df or wf
			String method = args[3];
			String wordCountFile = args[4];
			String resultFile = args[5];
			
			WordQuantWithFilter filter = new WordQuantWithFilter();
			HashMap<String, Integer> mapAtomFreq = filter.count(method, rawDataFile);
			HashMap<String, Integer> mapAtomToNum = filter.filterLowFreqWords(mapAtomFreq, threshold);
			filter.outputMap(mapAtomToNum, atomMapFile);
			filter.outputStatistics(wordCountFile, mapAtomFreq);
			filter.outputQuantedFile(rawDataFile, mapAtomToNum, resultFile);
		}
	}
}
