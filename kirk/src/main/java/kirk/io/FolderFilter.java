package kirk.io;

import java.io.File;
import java.io.FileFilter;

/**
 * An implementation of FileFilter which only accepts directories.
 */
public class FolderFilter implements FileFilter {
	/**
	 * This method accepts file according to this filters rules (whether the file represents a directory).
	 */
	public boolean accept(File file) {
		// isDirectory is false for paths that do not exist, so those are rejected as well.
		return file.isDirectory();
	}
}
