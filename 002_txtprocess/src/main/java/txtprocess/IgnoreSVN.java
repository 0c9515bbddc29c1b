/*
 * Walks a directory tree from the path given on the command line and prints each file and folder
 * it finds. A folder that directly holds a .svn entry gets a .gitignore with a /.svn rule, and
 * that file is then staged with git add. The walk does not descend into the .svn entry itself.
 */
package txtprocess;

import java.io.File;
import java.util.ArrayList;

import fenbedex.util.CommandLineExecutor;
import fenbedex.util.FileUtil;
import fenbedex.util.MyFile;

public class IgnoreSVN {
	public static void touchGitIgnore(String dir)
	{
		String fileName = dir+"/.gitignore";
		// Rules already in the file stay; the .svn rule is added once.
		ArrayList<String> rules = new ArrayList<String>();
		// Existing lines are read first because the file is reopened below in "w" mode and
		// rewritten whole.
		if (new File(fileName).exists())
			rules = FileUtil.readAllLines(fileName);
		if (!rules.contains("/.svn"))
			rules.add("/.svn");
		MyFile fileWriter = new MyFile(fileName, "w");
		for (String rule : rules)
			fileWriter.println(rule);
		fileWriter.close();
		System.out.println("touch .gitignore at " + dir);
		CommandLineExecutor.execute("git add "+fileName);
	}
	
	public static void checkFileFolder(String dir)
	{
		File handle = new File(dir);
		 // A missing path or a plain file yields no output at all.
		 if (handle.exists()&& handle.isDirectory())
		 {
			 String files[] = handle.list();
			 for (int i = 0;i < files.length;i++ )
			 {
				 if (files[i].equals(".svn"))
				 {
					 System.out.println("svn:    " + files[i]);
					 touchGitIgnore(dir);
					 continue;
				 }
				 String fileName = dir + "/" + files[i];
				 File fileChild = new File(fileName);
				 if (fileChild.isDirectory())
				 {
					 System.out.println("folder:    " +  fileName);
					 checkFileFolder(fileName);
				 }
				 else
				 {
					 System.out.println(fileName);
				 }
			 }
			 return;
		 }
	}

	public static void main(String[] args) {
		if (args.length!=1)
		{
			System.out.println("usage: ignoreSVN fileFolder");
			return;
		}
		IgnoreSVN.checkFileFolder(args[0]);
	}
}
