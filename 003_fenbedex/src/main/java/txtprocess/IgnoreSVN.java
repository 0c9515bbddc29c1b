package txtprocess;

import java.io.File;
import java.util.ArrayList;

import fenbedex.util.CommandLineExecutor;
import fenbedex.util.FileUtil;
import fenbedex.util.MyFile;

public class IgnoreSVN {
	public IgnoreSVN() {
		
	}
	/**
	 * Adds a rule ignoring the .svn folder at that level to the .gitignore in dir, keeping the
	 * rules already there, then stages it with git.
	 */
	public static void touchGitIgnore(String dir) {
		String fileName = dir+"/.gitignore";
		// Rules already in the file stay; the .svn rule is added once.
		ArrayList<String> rules = new ArrayList<String>();
		if (new File(fileName).exists())
			rules = FileUtil.readAllLines(fileName);
		if (!rules.contains("/.svn"))
			rules.add("/.svn");
		MyFile fileWriter = new MyFile(fileName, "w");
		for (String rule : rules)
			fileWriter.println(rule);
		fileWriter.close();
		System.out.println("touch .gitignore at "+dir);
		
		String run = "git add "+fileName;
		CommandLineExecutor.execute(run);
	}
	public static void checkFileFolder(String dir) {
		File handle = new File(dir);
		// Missing paths and plain files end the walk quietly.
		if(!handle.exists()) return;
		if(!handle.isDirectory()) return;
		else {
			//get the list of files/directories under this folder
			String [] files = handle.list();
			for(int i=0;i<files.length;i++) {
				// A .svn entry is never descended into, because this check runs before the
				// directory test.
				if(files[i].equals(".svn")) {
					System.out.println("svn:    "+files[i]);
					//touch a git ignore file
					touchGitIgnore(dir);
				}
				else {
					String fileName = dir+"/"+files[i];
					File fileChild = new File(fileName);
					if(fileChild.isDirectory()) {
						System.out.println("folder:    "+fileName);
						checkFileFolder(fileName);
					}
					else {
						System.out.println(fileName);
					}
				}
			}
		}
	}
	public static void main(String[] args) {
		if(args.length!=1) {
			System.out.println("usage: ignoreSVN fileFolder");
		}
		else {
			String dir = args[0];
			checkFileFolder(dir);
		}
	}
}
