/*
 * Opens a WDYS file and checks its 16-byte preamble: a 12-byte ASCII tag "whatdoyousee" followed
 * by a 4-byte plain-data length. After construction the stream sits at the start of the encrypted
 * data, which callers pull 4 bytes at a time. A short read or a wrong tag in the constructor
 * closes the stream and throws BriveRoException.
 */
package BriveRo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import system.HelperMethods;

public class WDYSEncryptedFileReader
{

    public WDYSEncryptedFileReader(String filename) throws IOException,
            BriveRoException
    {
        encryptedfile = new File(filename);
        reader = new BufferedInputStream(new FileInputStream(encryptedfile));
        byte header[] = new byte[12];

        // A single read returning fewer than 12 bytes counts as failure and is not retried.
        if(reader.read(header, 0, 12) != 12)
        {
            reader.close();
            throw new BriveRoException("Could not read header. Either a file read error, or possibly not a WDYS file, or perhaps corrupted.");
        }

        String wdys = new String(header, "US-ASCII");

        if(!wdys.equals("whatdoyousee"))
        {
            reader.close();
            throw new BriveRoException("Header is incorrect. WDYS files are required to have a 'whatdoyousee' header. This file is not a (proper) WDYS file, or perhaps corrupted.");
        }

        byte lengthattribute[] = new byte[4];

        if(reader.read(lengthattribute, 0, 4) != 4)
        {
            reader.close();
            throw new BriveRoException("Could not read the length attribute. Either a file read error, or possibly not a WDYS file, or perhaps corrupted.");
        }

        length = HelperMethods.convertByteArrayToLong(lengthattribute);
    }

    public void close() throws IOException
    {
        reader.close();
    }


    public long getEncryptedDataLength()
    {
        // The encrypted size is the file size minus the 12-byte tag and the 4-byte length. For
        // example, a 40-byte file holds 24 encrypted bytes, which is three blocks.
        return encryptedfile.length() - 16L;
    }


    public long getDecryptedDataLength()
    {
        return length;
    }


    public byte[] read4EncryptedDataBytes() throws IOException,
            BriveRoException
    {
        byte quad[] = new byte[4];

        // A short read here throws without closing the stream; BriveRoControl closes it in its
        // finally block.
        if(reader.read(quad, 0, 4) != 4)
            throw new BriveRoException("Could not fully read next 4 bytes. Either a file read error, or possibly not a WDYS file, or perhaps corrupted.");
        else
            return quad;
    }


    protected File encryptedfile;
    protected BufferedInputStream reader;
    protected long length;

}
