/*
 * Builds small SDL trees in memory and checks them against the plain SDL and the indented ESDL
 * readers and writers, the child lookup and iteration methods of SDLNormalElement, value
 * conversion on SDLDataElement and the printed tree form. Most tests compare trees with
 * assertSameTree, which walks expected and actual side by side. Input for the readers is encoded
 * as UTF-16 through utf16, the same encoding the written files are expected to use, so reading
 * back what a writer produced is a full round trip.
 */
package kirk.io.sdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kirk.util.BooleanFormatException;
import kirk.util.CharacterFormatException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SDLTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A root holding a data element, a nested normal element and an empty data element. */
    private static SDLDocument document() {
        SDLNormalElement root = new SDLNormalElement("root");
        root.addValue(new SDLDataElement("greeting", "h\u00e9llo <w\u00f6rld>"));
        SDLNormalElement inner = new SDLNormalElement("inner");
        inner.addValue(new SDLDataElement("n", "42"));
        inner.addValue(new SDLNormalElement("leaf"));
        root.addValue(inner);
        root.addValue(new SDLDataElement("empty", ""));
        return new SDLDocument(root);
    }

    /**
     * Recurses through both trees at once: classes and names must match, then data values or, for
     * normal elements, the child count and each child in order, so a reordered child fails.
     */
    private static void assertSameTree(SDLElement expected, SDLElement actual) {
        assertEquals(expected.getClass(), actual.getClass());
        assertEquals(expected.getName(), actual.getName());
        if(expected instanceof SDLDataElement) {
            assertEquals(((SDLDataElement)expected).getValue(), ((SDLDataElement)actual).getValue());
        } else {
            SDLNormalElement normal = (SDLNormalElement)expected;
            assertEquals(normal.getNumberOfValues(), ((SDLNormalElement)actual).getNumberOfValues());
            for(int index=0;index<normal.getNumberOfValues();index++) {
                assertSameTree(normal.getValue(index), ((SDLNormalElement)actual).getValue(index));
            }
        }
    }

    /**
     * Java's UTF-16 encoder puts a byte order mark in front of the text.
     */
    private static ByteArrayInputStream utf16(String text) throws Exception {
        return new ByteArrayInputStream(text.getBytes("UTF-16"));
    }

    @Test
    public void sdlRoundTrip() throws Exception {
        String file = folder.newFile().getPath();
        SDLDocument document = document();
        SDLWriter.writeSDLFile(document, file);
        byte[] bytes = Files.readAllBytes(new File(file).toPath());
        // The first two bytes must be the big-endian byte order mark that Java's UTF-16 charset
        // writes, so the file is UTF-16 and not some other encoding.
        assertEquals((byte)0xfe, bytes[0]);
        assertEquals((byte)0xff, bytes[1]);
        // Plain SDL has no whitespace between tags; the expected text begins with the tags for the
        // root and its first child.
        assertTrue(new String(bytes, "UTF-16").startsWith("<element><name>root</name><value><data><name>greeting</name>"));
        assertSameTree(document.getRoot(), SDLReader.readSDLFile(file).getRoot());
    }

    @Test
    public void sdlReadErrorsNameThePosition() throws Exception {
        String data = "<data><name>a</name><value>b</value></data>";
        assertSameTree(new SDLDataElement("a", "b"), SDLReader.readSDL(utf16(data)).getRoot());
        try {
            SDLReader.readSDL(utf16(data + "x"));
            fail("text after the root accepted");
        } catch(SDLReadException e) {
            // Positions count characters from one: the valid document is 43 characters long, so
            // the stray x sits at 44.
            assertEquals("There is an error in your SDL description at position 44: End of file expected.", e.getMessage());
        }
        try {
            SDLReader.readSDL(utf16("<element><name>r</name><value></value>"));
            fail("missing closing tag accepted");
        } catch(SDLReadException e) {
            // The input is 38 characters long, so 39 is reported at the end of the input, where a
            // closing tag was still due.
            assertEquals("There is an error in your SDL description at position 39: Preliminary end of file reached.", e.getMessage());
        }
        try {
            SDLReader.readSDL(utf16("<element><value></value></element>"));
            fail("missing name accepted");
        } catch(SDLReadException e) {
            // "<element>" takes nine characters, so the unexpected "<value>" starts at position
            // 10.
            assertEquals("There is an error in your SDL description at position 10: Opening tag <name> expected.", e.getMessage());
        }
    }

    @Test
    public void esdlRoundTrip() throws Exception {
        String file = folder.newFile().getPath();
        SDLDocument document = document();
        ESDLWriter.writeESDLFile(document, file);
        String text = new String(Files.readAllBytes(new File(file).toPath()), "UTF-16");
        // ESDL puts each tag on its own line and indents it with one tab per nesting level.
        assertTrue(text.startsWith("<element>\n\t<name>root</name>\n\t<value>\n\t\t<data>\n\t\t\t<name>greeting</name>\n"));
        assertSameTree(document.getRoot(), ESDLReader.readESDLFile(file).getRoot());
    }

    @Test
    public void esdlAllowsWhitespaceAndComments() throws Exception {
        // The readers ignore whitespace between tags (newline, tab, carriage return, form feed,
        // space) and comments before, inside and after the root. A "<comment>" inside a comment
        // does not nest, so the first "</comment>" ends it. Spaces inside a value are kept, as the
        // expected " b " shows.
        String text = "<comment>head</comment>\n<element>\n\n\t<name>r</name> <comment>a <comment> b</comment>\n"
            + "\t<value>\r\n\t\t<data><name>a</name><value> b </value></data>\n\n"
            + "<comment>between</comment>\t<data>\n<name>c</name>\f<comment></comment><value>d</value>\n</data>\n"
            + "\t</value>\n</element>\n<comment>tail</comment>\n\n";
        SDLNormalElement expected = new SDLNormalElement("r");
        expected.addValue(new SDLDataElement("a", " b "));
        expected.addValue(new SDLDataElement("c", "d"));
        assertSameTree(expected, ESDLReader.readESDL(utf16(text)).getRoot());
    }

    @Test
    public void esdlRefusesMalformedInput() throws Exception {
        // In order: input ending inside an open element, text after the root, a closing tag that
        // does not match its opening tag, and a comment that never closes.
        String[] inputs = {
            "<element>\n\t<name>r</name>\n\t<data>",
            "<data><name>a</name><value>b</value></data>\ntext",
            "<data><name>a</name><value>b</value></element>",
            "<element><name>r</name><value><comment>open</value></element>"
        };
        for(String input : inputs) {
            try {
                ESDLReader.readESDL(utf16(input));
                fail("accepted: " + input);
            } catch(ESDLReadException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("There is an error in your ESDL description at position "));
            }
        }
    }

    @Test
    public void findsChildrenByNameAndType() throws Exception {
        SDLNormalElement root = new SDLNormalElement("root");
        SDLDataElement a1 = new SDLDataElement("a", "1");
        SDLNormalElement b = new SDLNormalElement("b");
        SDLDataElement b2 = new SDLDataElement("b", "2");
        SDLDataElement a3 = new SDLDataElement("a", "3");
        root.addValue(a1);
        root.addValue(b);
        root.addValue(b2);
        // Inserting at index 0 shifts the others, giving the order a3, a1, b, b2.
        root.addValue(0, a3);
        assertSame(b, root.getNormalElement("b"));
        assertSame(b2, root.getDataElement("b"));
        try {
            // getElement ignores type, so the normal b and the data b both match, which counts as
            // ambiguous.
            root.getElement("b");
            fail("two elements named b");
        } catch(MultipleMatchException expected) {}
        try {
            root.getDataElement("a");
            fail("two data elements named a");
        } catch(MultipleMatchException expected) {}
        try {
            root.getNormalElement("a");
            fail("no normal element named a");
        } catch(NoMatchException expected) {}
        try {
            root.getElement("z");
            fail("no element named z");
        } catch(NoMatchException expected) {}

        // removeValue by index returns the child it took out; removing a3 leaves a1 as the only
        // child named a.
        assertSame(a3, root.removeValue(0));
        assertSame(b, root.removeValue(b));
        assertSame(a1, root.getElement("a"));
        try {
            // Removing by reference a child that is no longer present throws instead of doing
            // nothing.
            root.removeValue(b);
            fail("removed an absent child");
        } catch(IllegalArgumentException expected) {}
    }

    /**
     * Renders each element as its name, plus "=value" for data elements, each followed by a space,
     * so the tests can compare order and content as one string.
     */
    private static String names(Iterator elements) {
        StringBuffer names = new StringBuffer();
        while(elements.hasNext()) {
            SDLElement element = (SDLElement)elements.next();
            names.append(element.getName()).append(element instanceof SDLDataElement ? "=" + ((SDLDataElement)element).getValue() : "").append(' ');
        }
        return names.toString();
    }

    @Test
    public void iteratesByTypeAndName() {
        SDLNormalElement root = (SDLNormalElement)document().getRoot();
        root.addValue(new SDLDataElement("n", "7"));
        root.addValue(new SDLNormalElement("n"));
        // Iteration keeps insertion order and mixes both types; an empty data value still prints
        // its "=".
        assertEquals("greeting=h\u00e9llo <w\u00f6rld> inner empty= n=7 n ", names(root.getElements()));
        assertEquals("inner n ", names(root.getNormalElements()));
        assertEquals("greeting=h\u00e9llo <w\u00f6rld> empty= n=7 ", names(root.getDataElements()));
        assertEquals("n=7 n ", names(root.getElements("n")));
        assertEquals("n ", names(root.getNormalElements("n")));
        assertEquals("n=7 ", names(root.getDataElements("n")));
        Iterator data = root.getDataElements("n");
        assertTrue(data.hasNext());
        // Calling hasNext twice must not advance the iterator, or the single match for "n" would
        // be skipped.
        assertTrue(data.hasNext());
        data.next();
        assertFalse(data.hasNext());
        try {
            data.next();
            fail("next past the end");
        } catch(NoSuchElementException expected) {}
    }

    @Test
    public void convertsDataValues() {
        assertEquals(Integer.valueOf(-17), new SDLDataElement("d", "-17").getValueAsInteger());
        // 5000000000 exceeds the int range, so this value is only valid through the long getter.
        assertEquals(Long.valueOf(5000000000L), new SDLDataElement("d", "5000000000").getValueAsLong());
        assertEquals(Boolean.TRUE, new SDLDataElement("d", "TRUE").getValueAsBoolean());
        // Boolean parsing ignores case, as "TRUE" and "False" show; other words such as "yes" are
        // rejected.
        assertEquals(Boolean.FALSE, new SDLDataElement("d", "False").getValueAsBoolean());
        assertEquals(Character.valueOf('x'), new SDLDataElement("d", "x").getValueAsCharacter());
        try {
            new SDLDataElement("d", "12x").getValueAsInteger();
            fail("12x is no integer");
        } catch(NumberFormatException expected) {}
        try {
            new SDLDataElement("d", "yes").getValueAsBoolean();
            fail("yes is no boolean");
        } catch(BooleanFormatException expected) {}
        try {
            new SDLDataElement("d", "xy").getValueAsCharacter();
            fail("xy is no character");
        } catch(CharacterFormatException expected) {}
    }

    @Test
    public void printsTheTreeIndentingEachLevel() {
        String nl = System.lineSeparator();
        // Each level of the printed tree is indented one space more than the line above it, and
        // lines end with the platform line separator. A normal element prints an empty "Value: "
        // line before its children.
        String expected = "SDL Document:" + nl + " Root:" + nl
            + "  Normal Element:" + nl + "   Name: root" + nl + "   Value: " + nl
            + "    Data Element:" + nl + "     Name: greeting" + nl + "     Value: h\u00e9llo <w\u00f6rld>" + nl
            + "    Normal Element:" + nl + "     Name: inner" + nl + "     Value: " + nl
            + "      Data Element:" + nl + "       Name: n" + nl + "       Value: 42" + nl
            + "      Normal Element:" + nl + "       Name: leaf" + nl + "       Value: " + nl
            + "    Data Element:" + nl + "     Name: empty" + nl + "     Value: " + nl;
        assertEquals(expected, document().toString());
    }
}
