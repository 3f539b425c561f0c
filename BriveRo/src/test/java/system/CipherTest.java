/*
 * Checks the file cipher end to end: GarsaZoControl encrypts a file and BriveRoControl decrypts
 * it. The tests round-trip byte arrays through temporary files, check the layout of the encrypted
 * file, and check that a bad header or a missing input file raises an exception. The encrypt and
 * decrypt helpers write their input to a fresh file and read the whole output back.
 */
package system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import BriveRo.BriveRoControl;
import BriveRo.BriveRoException;

import GarsaZo.GarsaZoControl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CipherTest
{

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private byte[] encrypt(byte[] plain) throws Exception
    {
        // newFile creates both files empty, so the output path already exists when the control
        // writes to it.
        File in = folder.newFile();
        File out = folder.newFile();
        Files.write(in.toPath(), plain);
        new GarsaZoControl().encrypt(in.getPath(), out.getPath());
        return Files.readAllBytes(out.toPath());
    }

    private byte[] decrypt(byte[] encrypted) throws Exception
    {
        File in = folder.newFile();
        File out = folder.newFile();
        Files.write(in.toPath(), encrypted);
        new BriveRoControl().decrypt(in.getPath(), out.getPath());
        return Files.readAllBytes(out.toPath());
    }

    @Test
    public void encryptThenDecryptGivesTheSameBytes() throws Exception
    {
        for(int length : new int[] {0, 16, 300})
        {
            byte[] plain = new byte[length];
            for(int index = 0; index < length; index++)
                plain[index] = (byte)(index * 7 + 3);
            byte[] encrypted = encrypt(plain);
            // A 16-byte header comes first, then the data rounded up to 8-byte blocks with at
            // least one block: length 0 gives 24, 16 gives 32, and 300 gives 16 + 304 = 320.
            assertEquals(16 + Math.max(8, (length + 7) / 8 * 8), encrypted.length);
            assertArrayEquals("length " + length, plain, decrypt(encrypted));
        }
    }

    @Test
    public void encryptedFileHasHeaderLittleEndianLengthAndXteaBlocks() throws Exception
    {
        byte[] plain = new byte[300];
        // Only the first block holds text; the other 292 bytes stay zero.
        System.arraycopy("hello wo".getBytes("US-ASCII"), 0, plain, 0, 8);
        byte[] encrypted = encrypt(plain);
        assertEquals("whatdoyousee", new String(encrypted, 0, 12, "US-ASCII"));
        // Bytes 12 to 15 hold the plain length, 300 = 0x012C, low byte first.
        assertArrayEquals(new byte[] {0x2c, 0x01, 0, 0}, Arrays.copyOfRange(encrypted, 12, 16));
        // XTEA, 32 rounds, all-zero key, on the little-endian words of "hello wo" and of zeros.
        assertArrayEquals(bytes(0xf6, 0x9c, 0x1b, 0x3f, 0xe2, 0x4e, 0xa2, 0x21), Arrays.copyOfRange(encrypted, 16, 24));
        // The second block, of zeros, must also be encrypted; 300 bytes fill 38 such blocks, and
        // only the first two are checked.
        assertArrayEquals(bytes(0xd8, 0xd4, 0xe9, 0xde, 0xd9, 0x1e, 0x13, 0xf7), Arrays.copyOfRange(encrypted, 24, 32));
    }

    @Test
    public void badInputFails() throws Exception
    {
        try
        {
            decrypt("not a WDYS file at all".getBytes("US-ASCII"));
            fail("no header accepted");
        }
        catch(BriveRoException expected) {}
        try
        {
            new GarsaZoControl().encrypt(new File(folder.getRoot(), "missing").getPath(), folder.newFile().getPath());
            fail("missing file encrypted");
        }
        catch(IOException expected) {}
    }

    private static byte[] bytes(int... values)
    {
        // Taking ints lets literals above 0x7F be written without casts, and the cast keeps their
        // low 8 bits.
        byte[] array = new byte[values.length];
        for(int index = 0; index < values.length; index++)
            array[index] = (byte)values[index];
        return array;
    }
}
