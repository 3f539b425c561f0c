/*
 * Reverses one 8-byte block of the WDYS cipher. The two 4-byte halves become 32-bit words, 32
 * rounds undo the encrypter's steps in mirrored order, and the words are packed back into 8 bytes.
 */
package BriveRo;

import java.io.IOException;

import system.HelperMethods;

public class WDYSDecrypter
{

    public byte[] decryptQuad(byte[] first, byte[] second) throws IOException
    {
        long sum = 3337565984L;
        long[] key = {
            0L, 0L, 0L, 0L
        };
        long out1 = HelperMethods.convertByteArrayToLong(first);
        long out2 = HelperMethods.convertByteArrayToLong(second);
        // 32 XTEA-style rounds run backwards, keeping values within 32 bits
        for(int i = 0; i < 32; i++)
        {
            long tmp1 = out1;
            long tmp2 = out1;
            tmp1 >>= 5L;
            tmp2 <<= 4L;
            tmp1 ^= tmp2;
            tmp1 += out1;
            // Shifting left by 4 can carry bits above 32, and the mask clears them before they
            // reach the word.
            tmp1 &= 0xffffffffL;
            tmp2 = sum;
            tmp2 >>= 11L;
            tmp2 &= 3L;
            tmp2 = key[(int)tmp2];
            tmp2 += sum;
            sum += 1640531527L;
            tmp1 ^= tmp2;
            out2 -= tmp1;
            // Masking after subtracting keeps out2 as an unsigned 32-bit value inside a long, so a
            // negative difference wraps. For example, 5 - 7 becomes 0xFFFFFFFE.
            out2 &= 0xffffffffL;
            tmp1 = out2;
            tmp2 = out2;
            tmp1 >>= 5L;
            tmp2 <<= 4L;
            tmp1 ^= tmp2;
            tmp1 += out2;
            tmp1 &= 0xffffffffL;
            tmp2 = sum;
            tmp2 &= 3L;
            tmp2 = key[(int)tmp2];
            tmp2 += sum;
            tmp1 ^= tmp2;
            out1 -= tmp1;
            out1 &= 0xffffffffL;
        }
        byte first4bytes[] = HelperMethods.convertLongToByteArray(out1);
        byte second4bytes[] = HelperMethods.convertLongToByteArray(out2);
        byte decrypted[] = new byte[8];
        // out1 fills bytes 0-3 and out2 fills bytes 4-7, the same order in which the halves were
        // read.
        System.arraycopy(first4bytes, 0, decrypted, 0, 4);
        System.arraycopy(second4bytes, 0, decrypted, 4, 4);
        return decrypted;
    }

}
