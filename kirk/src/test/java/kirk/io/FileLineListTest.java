/*
 * Checks FileLineList, which holds a file's lines as a list: queries on a read-only list, edits
 * and flushing on a list opened writable, and refusal of writes on a read-only one.
 */
package kirk.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLineListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String file(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.getPath();
    }

    @Test
    public void readsAndQueriesLines() throws Exception {
        // "\r\n" and "\n" both end a line and the final newline adds no empty line, so four lines
        // result.
        FileLineList list = new FileLineList(file("alpha\r\nabc\nabd\nalpha\n"));
        assertEquals(4, list.getNumberOfLines());
        assertTrue(list.contains("abc"));
        // contains matches whole lines, so "ab" is not found.
        assertFalse(list.contains("ab"));
        assertEquals(0, list.firstIndexOf("alpha"));
        assertEquals(3, list.lastIndexOf("alpha"));
        assertEquals(-1, list.firstIndexOf("none"));
        // In patterns, * matches any run of characters and ? exactly one, so "a*c" matches only
        // "abc", since "alpha" does not end in c.
        assertEquals(Arrays.asList("abc"), list.getList("a*c"));
        assertEquals(Arrays.asList("abc", "abd"), list.getList("ab?"));
        assertArrayEquals(new String[] {"alpha", "abc", "abd", "alpha"}, list.toArray());
    }

    @Test
    public void editsAndFlushesWhenWritable() throws Exception {
        // The second argument, true, opens the list writable.
        FileLineList list = new FileLineList(file("one\ntwo\n"), true);
        // Trace: [one, two]; add gives [one, two, four]; insert at 0 gives [zero, one, two, four];
        // replace 2 gives [zero, one, TWO, four]; append to 3 gives "four!"; remove 1 leaves
        // [zero, TWO, four!].
        list.add("four");
        list.insert("zero", 0);
        list.replace(2, "TWO");
        list.append(3, "!");
        list.remove(1);
        String out = folder.newFile().getPath();
        list.flush(out);
        assertArrayEquals(new String[] {"zero", "TWO", "four!"}, new FileLineList(out).toArray());
        // Lines are joined with the platform separator, and no separator follows the last line.
        assertEquals(String.join(System.lineSeparator(), "zero", "TWO", "four!"), new String(Files.readAllBytes(new File(out).toPath()), "UTF-8"));
    }

    @Test
    public void readOnlyListRefusesWrites() throws Exception {
        FileLineList list = new FileLineList(file("one\n"));
        try {
            list.add("two");
            fail("added to a read-only list");
        } catch(WriteNotAllowedException expected) {}
        try {
            list.flush(folder.newFile().getPath());
            fail("flushed a read-only list");
        } catch(WriteNotAllowedException expected) {}
        // Failed writes leave the list as it was read.
        assertArrayEquals(new String[] {"one"}, list.toArray());
    }
}
