/*
 * Gives each distinct token of a text file an integer id and rewrites the file as ids.
 * setMapAtomToNum must run first. It fills the shared map, which outputMap writes as token-tab-id
 * lines and outputQuantedFile uses to translate each line.
 */
package txtprocess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fenbedex.util.MyFile;

public class WordQuant {
	private HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
	
	private MyFile fileHandle = null;
	
	
	/**
	 * Ids are given in first-seen order from 1, each one above the map's current size, so they
	 * stay dense. For example, "b a b" maps b to 1 and a to 2.
	 */
	private void processStr(String line) {
		String[] splitedStrs = line.split(" ");
		for (int i =0; i < splitedStrs.length; ++i) {
			String atom = splitedStrs[i].trim();		
			
			if (!mapAtomToNum.containsKey(atom) && !atom.equals("")) {
				int num = mapAtomToNum.size();
				mapAtomToNum.put(atom, num + 1);
			}
		}
	}
	
	
	public void outputMap(String fileName) {
		fileHandle = new MyFile(fileName, "w");		
		Iterator<Map.Entry<String, Integer>> iter = mapAtomToNum.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> element = iter.next();
			String key = element.getKey();
			Integer number = element.getValue();
			fileHandle.println(key + "\t" + number);
		}
		fileHandle.close();
	}
	
	/**
	 * Each known token becomes its id followed by a space, and unknown tokens are dropped, so "b a
	 * b" becomes "1 2 1 ". The whole output is built in one string before it is written.
	 */
	public void outputQuantedFile(String inputFile, String outputFile) {
		String result = "";
		fileHandle = new MyFile(inputFile, "r");
		String line = fileHandle.readln();
		while (line != null) {
			String lineResult = "";
			String[] splitedStrs = line.split(" ");
			for (int i = 0; i < splitedStrs.length; ++i) {
				String atom = splitedStrs[i].trim();
				
				if (mapAtomToNum.containsKey(atom) && !atom.equals("")) {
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
		// Adds a single space under the last id. Tokens are trimmed, so this entry is written by
		// outputMap but never matched by outputQuantedFile.
		mapAtomToNum.put(" ", mapAtomToNum.size() + 1);
		fileHandle.close();
	}

	public static void main(String[] args) {
		if (args.length != 3) {
			System.out.println("please check the paramters. ");
			System.out.println("useage: ");
			System.out.println("wordQuant rawTextFile dataFile atomMap");
			System.out.println("e.g. ");
			System.out.println("wordQuant sinaRawdata.txt sinaData.txt atomMap.txt");
		}
		else {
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
