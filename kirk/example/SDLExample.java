import kirk.io.sdl.ESDLReader;
import kirk.io.sdl.ESDLWriter;
import kirk.io.sdl.SDLDataElement;
import kirk.io.sdl.SDLDocument;
import kirk.io.sdl.SDLNormalElement;

/**
 * Builds a small SDL tree, writes it as ESDL to the file named on the command line, reads it back
 * and prints the document.
 */
public class SDLExample {
    public static void main(String[] args) throws Exception {
        SDLNormalElement book = new SDLNormalElement("book");
        book.addValue(new SDLDataElement("title", "Kirk"));
        SDLNormalElement chapter = new SDLNormalElement("chapter");
        chapter.addValue(new SDLDataElement("pages", "12"));
        book.addValue(chapter);
        ESDLWriter.writeESDLFile(new SDLDocument(book), args[0]);
        System.out.print(ESDLReader.readESDLFile(args[0]));
    }
}
