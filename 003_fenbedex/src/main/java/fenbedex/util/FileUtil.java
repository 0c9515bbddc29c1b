/*
 * Static file helpers for extension handling, directory listing, recursive deletion, and reading
 * or writing whole files line by line through MyFile. Missing or wrong-type paths are logged
 * through LogUtil and answered with null or no action rather than an exception.
 */
package fenbedex.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FileUtil {

	public static String removeExt(String filename) {
    	// The -1 limit keeps trailing empty parts, so "a." splits into "a" and "" and still loses
    	// its dot. For "report.tar.gz", ext is "gz", ".gz" starts at 10, and the result is
    	// "report.tar". A name without a dot is returned unchanged.
    	String[] array = filename.split("\\.", -1);
    	if(array.length > 1) {
    		String ext = array[array.length-1];
    		int idx = filename.lastIndexOf("." + ext);
    		return filename.substring(0, idx);
    	}
    	return filename;
    }
    
    public static String getExt(String filename) {
    	String[] array = filename.split("\\.", -1);
    	if(array.length > 1) {
    		String ext = array[array.length-1];
    		// The last part is a suffix of the name, so its last occurrence is at the end. The
    		// result is the text after the final dot, without the dot.
    		int idx = filename.lastIndexOf(ext);
    		return filename.substring(idx);
    	}
    	return null;
	}
    
    public static String[] ls(String filename) {
    	File handle = new File(filename);
    	if(handle.exists()) {
    		if(handle.isDirectory()) {
    			// Returns bare entry names, not paths joined to the directory.
    			return handle.list();
    		}
    		else {
    			LogUtil.getLogger().info("as " + filename + " is not a directory, you can not use ls command");
    			return null;
    		}
    	}
    	else {
    		LogUtil.getLogger().info(filename + " does not exist");
    		return null;
    	}
    }
    
    public static void rm(String filename) {
    	File handle = new File(filename);
    	if(handle.exists()) {
    		if(handle.isDirectory()) {
    			// Children are removed depth-first, with paths joined by "/", so the directory is
    			// empty by the time it is deleted below.
    			String[] childfiles = handle.list();
        		if(childfiles != null) {
        			for(int i=0; i<childfiles.length; i++){
        				String childfile = filename + "/" + childfiles[i];
        				rm(childfile);
        			}
        		}
        		else {
        			handle.delete();
        		}	
    		}
    		handle.delete();
    	}
    	else {
    		LogUtil.getLogger().info(filename + " does not exist, cannot be deleted");
    	}
    }
    
    public static ArrayList<String> readAllLines(String filename) {
    	ArrayList<String> list = new ArrayList<String>();
    	File handle = new File(filename);
    	if(!handle.exists()) {
    		LogUtil.getLogger().info("file " + filename + " does not exist");
    		return null;
    	}
    	if(!handle.isFile()) {
    		LogUtil.getLogger().info("file " + filename + " is not a file");
    		return null;
    	}
    	MyFile reader = new MyFile(filename, "r");
    	String line = reader.readln();
    	while(line != null) {
    		list.add(line);
    		line = reader.readln();
    	}
    	reader.close();
    	return list;
    }
    
    public static void writeAllLines(ArrayList<String> list, String filename) {
    	File handle = new File(filename);
    	if(handle.exists()) {
    		// Deleting first makes the file hold only the list's lines, whatever it held before.
    		handle.delete();
    	}
    	MyFile writer = new MyFile(filename, "w");
    	Iterator<String> iter = list.iterator();
    	while(iter.hasNext()) {
    		String line = iter.next();
    		writer.println(line);
    	}
    	writer.close();
    }
    
    public static void main(String[] args) {
    	ArrayList<String> list = FileUtil.readAllLines("jobs.txt");
    	list.add("hello");
    	FileUtil.writeAllLines(list, "filesDone.txt");
    	list = FileUtil.readAllLines("filesDone.txt");
    	for(int i=0; i<list.size(); i++) {
    		System.out.println(list.get(i));
    	}
    }
}
