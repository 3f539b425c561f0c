/*
 * Writes decrypted 8-byte blocks to a file, but never past the plain length taken from the WDYS
 * header, so the padding in the last block is dropped.
 */
package BriveRo;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WDYSDecryptedFileWriter
{

    public WDYSDecryptedFileWriter(String filename, long length) throws IOException
    {
        writer = new BufferedOutputStream(new FileOutputStream(filename));
        this.length = length;
    }


    public void close() throws IOException
    {
        writer.close();
    }


    public void write8DecryptedDataBytes(byte[] octet) throws IOException, BriveRoException
    {
        // A full block fits while written + 8 <= length. For example, with length 20 and 16 bytes
        // written, the else branch runs and writes only 4 bytes.
        if(written <= (length - 8))
        {
            writer.write(octet, 0, 8);
            written += 8L;
        }
        else if(written > length)
            throw new BriveRoException("Indicated file length exceeded. Possibly a corrupted WDYS file.");
        else
        {
            int left = (int)(length - written);
            writer.write(octet, 0, left);
            written += left;
        }
    }


    protected BufferedOutputStream writer;
    protected long written = 0L;
    protected long length;

}
