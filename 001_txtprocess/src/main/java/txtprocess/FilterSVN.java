/*
 * Walks a directory tree from the folder named on the command line. It prints each file and
 * subfolder path and deletes every entry named .svn together with its contents.
 */
package txtprocess;

import java.io.File;

public class FilterSVN
{
    /**
     * 删除文件夹及其里面的所有文件
     * 
     * @param dir
     *            String 文件夹路径 如 c:/fqf
     */
	
	public static void deleteFolder(String dir) {
		// Depth-first: files and subfolders are removed before the folder itself, since
		// File.delete only removes empty directories. Paths are joined with "/".
		File folder = new File(dir); 
		if(folder.isDirectory()) {
			for (String files: folder.list()) { 
				File child = new File(dir + "/" + files);
				if (child.isDirectory()) {
					deleteFolder(dir + "/" + files); 
				}
				else {
					child.delete();
				}
			}
			folder.delete();

		}
		else {
			System.err.println(dir + " is not a folder!");
		}
	}

	public static void checkFileFolder(String dir) {
		File handle = new File(dir);  
		if (handle.exists() && handle.isDirectory()) {
			for (String files: handle.list()) {
				// A .svn entry that is a plain file reaches deleteFolder's not-a-folder branch and
				// is left in place.
				if (files.equals(".svn")) {
					System.out.println("svn:    " + files);
					String fileName = dir + "/" + files;
					deleteFolder(fileName);
				}
				else {
					String fileName = dir + "/" + files;
					File fileChild = new File(fileName);
					if (fileChild.isDirectory()) {
						System.out.println("folder:    " + fileName);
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
		if (args.length != 1) {
			System.out.println("usage: filterSVN.jar fileFolder");
		}
		else {
			String fileFolder = args[0];
			checkFileFolder(fileFolder);
		}
	}

}
