/*
 * Replaces each space-separated token of a text file with an integer id, then writes both the
 * token-to-id table and the id-coded text. setMapAtomToNum must run first, because it fills the
 * shared map that outputMap writes and outputQuantedFile reads; main calls the three in that order
 * on the same raw file.
 */
package txtprocess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fenbedex.util.MyFile;

public class WordQuant {
	private HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
	private MyFile fileHandle = null;
	public WordQuant() {
	}
	private void processStr(String line) {
		// Ids follow first appearance and are the map size plus one, so they run 1 to n without
		// gaps; for "a b a", a gets 1 and b gets 2, and the repeat is skipped.
		String[] splitedStrs = line.split(" ");
		for (int i = 0; i < splitedStrs.length; i++) {
			String atom = splitedStrs[i].trim();
			if (!mapAtomToNum.containsKey(atom)&&
					!atom.equals("")) {
				int num = mapAtomToNum.size();
				mapAtomToNum.put(atom, (num+1));
			}
		}
	}
	

	/**
	 * output the mapAtomToNum map
	 */
	public void outputMap(String fileName) {
		this.fileHandle = new MyFile(fileName, "w");
		// Lines come out in HashMap iteration order, not in id order.
		Iterator<Map.Entry<String, Integer>> iter = mapAtomToNum.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			fileHandle.println(key + "\t" + number);
		}
		this.fileHandle.close();
	}

	/**
	 * output the quanted file
	 */
	public void outputQuantedFile(String inputFile, String outputFile) {
		String result = "";
		fileHandle = new MyFile(inputFile, "r");
		String line = fileHandle.readln();
		while (line != null) {
			String lineResult = "";
			String[] splitedStrs = line.split(" ");
			// Tokens missing from the map are dropped, and each kept id is followed by a space;
			// the whole result is built in one string before the output file is opened.
			for (int i = 0; i < splitedStrs.length; i++) {
				String atom = splitedStrs[i].trim();
				if (mapAtomToNum.containsKey(atom)&&
						!atom.equals("")) {
					int value = mapAtomToNum.get(atom);
					lineResult += value + " ";
				}
			}
			result += lineResult + "\n";
			line = fileHandle.readln();
		}
		fileHandle.close();
		fileHandle = new MyFile(outputFile, "w");
		fileHandle.println(result);
		fileHandle.close();
	}

	public void setMapAtomToNum(String fileName) {
		fileHandle = new MyFile(fileName, "r");
		String line = fileHandle.readln();
		while (line != null) {
			processStr(line);
			line = fileHandle.readln();
		}
		
		// A trimmed token can never equal a single space, so this entry is always new and takes id
		// n+1.
		this.mapAtomToNum.put(" ", this.mapAtomToNum.size()+1);
		fileHandle.close();
	}
	/**
	 * @input the raw text file (each line is a text (document) 
	 * @input target dataFile (the word token index)
	 * @input atom map
	 */
	public static void main(String[] args) {
		if(args.length!=3) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordQuant rawTextFile dataFile atomMap");
			System.out.println("e.g. ");
			System.out.println("wordQuant sinaRawdata.txt sinaData.txt atomMap.txt");
		} else {
			String rawTextFile = args[0];
			String dataFile = args[1];
			String atomMap = args[2];
			WordQuant wordQuantor = new WordQuant();
			wordQuantor.setMapAtomToNum(rawTextFile);
			wordQuantor.outputMap(atomMap);
			wordQuantor.outputQuantedFile(rawTextFile, dataFile);
		}
	}
}
