/*
 * Writes small UTF-8 files to a temporary folder and reads them back through FileTokenizer,
 * checking per-line position flags, typed getters and end of file, then checks that a chosen
 * delimiter can come back as a token of its own.
 */
package kirk.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTokenizerTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tokenizesLineByLine() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "one 2\n\n\n3.5 x\n".getBytes("UTF-8"));
        FileTokenizer tokenizer = new FileTokenizer(file.getPath());
        assertEquals("one", tokenizer.nextToken());
        assertTrue(tokenizer.firstToken());
        assertFalse(tokenizer.lastToken());
        // The typed getters answer null rather than throwing when the token does not parse, as for
        // "one" here.
        assertNull(tokenizer.getTokenAsInteger());
        assertEquals("2", tokenizer.nextToken());
        assertEquals(Integer.valueOf(2), tokenizer.getTokenAsInteger());
        assertFalse(tokenizer.firstToken());
        assertTrue(tokenizer.lastToken());
        assertTrue(tokenizer.fileHasMoreTokens());
        // The empty lines are skipped.
        assertEquals("3.5", tokenizer.nextToken());
        assertTrue(tokenizer.firstToken());
        assertEquals(Double.valueOf(3.5), tokenizer.getTokenAsDouble());
        // "3.5" parses as a double but not as a long, so this getter yields null.
        assertNull(tokenizer.getTokenAsLong());
        assertEquals("x", tokenizer.nextToken());
        assertEquals(Character.valueOf('x'), tokenizer.getTokenAsCharacter());
        assertFalse(tokenizer.fileHasMoreTokens());
        // At the end of the file nextToken signals the end by returning null, not by throwing.
        assertNull(tokenizer.nextToken());
        tokenizer.close();
    }

    @Test
    public void returnsDelimitersWhenAsked() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "a,b\n".getBytes("UTF-8"));
        // The third argument returns each delimiter as a token, so "a,b" yields three tokens and
        // "b" still counts as last on its line.
        FileTokenizer tokenizer = new FileTokenizer(file.getPath(), ",", true);
        assertEquals("a", tokenizer.nextToken());
        assertEquals(",", tokenizer.nextToken());
        assertEquals("b", tokenizer.nextToken());
        assertTrue(tokenizer.lastToken());
        tokenizer.close();
    }
}
