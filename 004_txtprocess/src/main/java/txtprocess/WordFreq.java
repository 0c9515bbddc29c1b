/*
 * Counts space-separated tokens in a text file and writes each token with its count to another
 * file. count reads the input line by line through MyFile and builds a token-to-count map,
 * outputCountResult writes that map as tab-separated lines, and main chains the two. Both methods
 * replace the shared fileHandle field with a new handle.
 */
package txtprocess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fenbedex.util.MyFile;

public class WordFreq {
	private MyFile fileHandle = null;
	
	public HashMap<String, Integer> count(String inputFile)
	{
		HashMap<String, Integer> mapAtomToNum = new HashMap<String, Integer>();
		fileHandle = new MyFile(inputFile, "r");		//读入原始文件的文件句柄
		String line = fileHandle.readln();				//读入各行字符串
		while(line != null)
		{
			String lineResult = "";						//存放一行的结果
			// Consecutive spaces produce empty pieces, e.g. "a  b" splits into "a", "", "b"; the
			// empty one is skipped below.
			String[] splitedStrs = line.split(" ");
			for(int i = 0; i < splitedStrs.length; ++i)
			{
				String atom = splitedStrs[i].trim();
				if(atom.equals(""))
					continue;
				// The first occurrence stores 1, and later ones add 1 to the stored count.
				if(mapAtomToNum.containsKey(atom))
				{
					int freq = mapAtomToNum.get(atom);
					mapAtomToNum.put(atom, freq + 1);
				}
				else
				{
					mapAtomToNum.put(atom, 1);
				}
			}
			line = fileHandle.readln();
		}
		fileHandle.close();
		return mapAtomToNum;
	}
	
	public void outputCountResult(String outputFile, HashMap<String, Integer> mapAtomToNum)
	{
		fileHandle = new MyFile(outputFile, "w");
		Iterator<Map.Entry<String, Integer>> iter = mapAtomToNum.entrySet().iterator(); 
		while(iter.hasNext())
		{
	        Map.Entry<String, Integer> element = iter.next();
	        String key = element.getKey();
	        Integer number = element.getValue();
	        // Lines come out in HashMap iteration order, not in input order or by count.
	        fileHandle.println(key + "\t" + number);
		}
		fileHandle.close();
	}
	 
	public static void main(String[] args)
	{
		WordFreq frequencer = new WordFreq();
		HashMap<String, Integer> mapAtomToNum = frequencer.count("sinaData.txt");
		frequencer.outputCountResult("wordCount.txt", mapAtomToNum);
	}
}
