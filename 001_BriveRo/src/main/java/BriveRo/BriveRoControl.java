package BriveRo;

import java.io.IOException;

public class BriveRoControl
{

    public void decrypt(String filename1, String filename2) throws IOException,
            BriveRoException
    {
        WDYSEncryptedFileReader wdysfr = new WDYSEncryptedFileReader(filename1);
        WDYSDecryptedFileWriter wdysfw = new WDYSDecryptedFileWriter(filename2, wdysfr.getDecryptedDataLength());
        WDYSDecrypter wdysd = new WDYSDecrypter();

        try
        {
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
