/*
 * Encrypts a plain file into WDYS form. The writer emits the tag and the plain length, full 8-byte
 * blocks are read as two 4-byte words and encrypted, and the remaining tail is zero-padded into
 * one last block.
 */
package GarsaZo;

import java.io.IOException;

public class GarsaZoControl
{

    public void encrypt(String in, String out) throws IOException,
            GarsaZoException
    {
        WDYSDecryptedFileReader wdysfr = new WDYSDecryptedFileReader(in);
        WDYSEncryptedFileWriter wdysfw = new WDYSEncryptedFileWriter(out, wdysfr.getDecryptedDataLength());
        WDYSEncrypter wdyse = new WDYSEncrypter();
        long index;

        // The loop stops while 1 to 8 bytes remain, so the last block always goes through padding.
        // For example, 16 bytes gives one pass and an 8-byte tail, and 17 bytes gives two passes
        // and a 1-byte tail.
        for(index = 0L; index < (wdysfr.getDecryptedDataLength() - 8L); index += 8L)
            wdysfw.write8EncryptedDataBytes(wdyse.encryptQuad(wdysfr.read4DecryptedDataBytes(), wdysfr.read4DecryptedDataBytes()));

        // the final block is zero-padded to 8 bytes
        int left = (int)(wdysfr.getDecryptedDataLength() - index);
        byte last[] = wdysfr.readDecryptedDataBytes(left);
        byte newlast[] = new byte[8];
        System.arraycopy(last, 0, newlast, 0, left);
        byte dec1[] = new byte[4];
        byte dec2[] = new byte[4];
        System.arraycopy(newlast, 0, dec1, 0, 4);
        System.arraycopy(newlast, 4, dec2, 0, 4);
        wdysfw.write8EncryptedDataBytes(wdyse.encryptQuad(dec1, dec2));
        wdysfr.close();
        wdysfw.close();
    }

}
