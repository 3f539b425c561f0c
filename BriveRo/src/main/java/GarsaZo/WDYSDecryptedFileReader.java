/*
 * Reads a plain file for encryption. It reports the file's size and hands out bytes either as
 * 4-byte words or as a requested tail count, throwing GarsaZoException on any short read.
 */
package GarsaZo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WDYSDecryptedFileReader
{

    public WDYSDecryptedFileReader(String filename) throws IOException
    {
        decryptedfile = new File(filename);
        reader = new BufferedInputStream(new FileInputStream(decryptedfile));
    }

    public void close() throws IOException
    {
        reader.close();
    }


    public long getDecryptedDataLength()
    {
        // The size comes from File.length rather than the stream, so it reflects the file on disk
        // each time GarsaZoControl asks.
        return decryptedfile.length();
    }


    public byte[] read4DecryptedDataBytes() throws IOException,
            GarsaZoException
    {
        byte quad[] = new byte[4];

        if(reader.read(quad, 0, 4) != 4)
            throw new GarsaZoException("EOF");
        else
            return quad;
    }


    public byte[] readDecryptedDataBytes(int amount) throws IOException,
            GarsaZoException
    {
        byte array[] = new byte[amount];

        // A single read call must fill the whole array, and a partial fill counts as failure. An
        // amount of 0 reads nothing and returns an empty array.
        if(reader.read(array, 0, amount) != amount)
            throw new GarsaZoException("Could not fully read the amount of bytes required. Either a file read error, or a bad program call.");
        else
            return array;
    }


    protected File decryptedfile;
    protected BufferedInputStream reader;

}
