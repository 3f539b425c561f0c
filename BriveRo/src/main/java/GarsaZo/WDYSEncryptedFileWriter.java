/*
 * Writes the WDYS preamble on construction, first the ASCII tag and then the plain length, and
 * afterwards appends 8-byte encrypted blocks unchanged.
 */
package GarsaZo;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import system.HelperMethods;

public class WDYSEncryptedFileWriter
{

    public WDYSEncryptedFileWriter(String filename, long length) throws IOException
    {
        writer = new BufferedOutputStream(new FileOutputStream(filename));
        OutputStreamWriter osr = new OutputStreamWriter(writer, "US-ASCII");
        osr.write("whatdoyousee");
        // Flushing the character writer pushes the tag into the byte stream before the length
        // bytes are written straight to it, which keeps the preamble in order.
        osr.flush();
        writer.write(HelperMethods.convertLongToByteArray(length));
    }

    public void close() throws IOException
    {
        writer.close();
    }


    public void write8EncryptedDataBytes(byte[] octet) throws IOException
    {
        writer.write(octet, 0, 8);
    }


    protected BufferedOutputStream writer;

}
