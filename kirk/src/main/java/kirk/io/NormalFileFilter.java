package kirk.io;

import java.io.File;
import java.io.FileFilter;

/**
 * An implementation of FileFilter which only accepts files (i.e. only accepts `normal' files and no directories).
 */
public class NormalFileFilter implements FileFilter {
	/**
	 * This method accepts file according to this filters rules (whether the file represents a normal file).
	 */
	public boolean accept(File file) {
		// isFile is false both for directories and for paths that do not exist.
		return file.isFile();
	}
}
