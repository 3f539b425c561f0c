/*
 * Decrypts a WDYS file into a plain file. The reader checks the header and hands out 4-byte words,
 * the decrypter turns each pair into 8 bytes, and the writer trims the output to the length stored
 * in the header.
 */
package BriveRo;

import java.io.IOException;

public class BriveRoControl
{

    public void decrypt(String in, String out) throws IOException,
            BriveRoException
    {
        WDYSEncryptedFileReader wdysfr = new WDYSEncryptedFileReader(in);
        WDYSDecryptedFileWriter wdysfw = new WDYSDecryptedFileWriter(out, wdysfr.getDecryptedDataLength());
        WDYSDecrypter wdysd = new WDYSDecrypter();

        try
        {
            // Each pass uses 8 encrypted bytes, and both streams are closed even if a read or the
            // length check throws.
            for(int index = 0;index < wdysfr.getEncryptedDataLength();index += 8)
                wdysfw.write8DecryptedDataBytes(wdysd.decryptQuad(wdysfr.read4EncryptedDataBytes(), wdysfr.read4EncryptedDataBytes()));
        }
        finally
        {
            wdysfr.close();
            wdysfw.close();
        }
    }

}
