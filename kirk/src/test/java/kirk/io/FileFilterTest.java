/*
 * Checks that FolderFilter accepts only folders and NormalFileFilter only ordinary files, by
 * listing a temporary folder that holds one of each.
 */
package kirk.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keepsOnlyFoldersOrOnlyFiles() throws Exception {
        File subfolder = folder.newFolder("sub");
        File file = folder.newFile("file.txt");
        assertArrayEquals(new File[] {subfolder}, folder.getRoot().listFiles(new FolderFilter()));
        assertArrayEquals(new File[] {file}, folder.getRoot().listFiles(new NormalFileFilter()));
        // A path that does not exist is neither a folder nor a file, so both filters refuse it.
        File missing = new File(folder.getRoot(), "missing");
        assertFalse(new FolderFilter().accept(missing));
        assertFalse(new NormalFileFilter().accept(missing));
    }
}
