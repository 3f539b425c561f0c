package system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * HelperMethods contains byte conversion methods for unsigned ints.
 */
public class HelperMethods {

    /**
     * Converts 4 bytes of an unsigned Little Endian int to a Java Long.
     * <br /><br />
     * The 4 bytes are placed in an 8 byte array, which is then reversed and
     * read as a Big Endian long, so the upper 4 bytes stay zero and the value
     * is never negative.
     *
     * @param   unsignedintarray    An array of bytes that represents an unsigned int.
     * @return  The Javalong representation of the byte array.
     */
    public static long convertByteArrayToLong(byte[] unsignedintarray) throws IOException {
        // Only the first four bytes of the input are read, so it must hold at least four; any
        // extra bytes are ignored.
        byte[] longarray = new byte[8];
        
        System.arraycopy(unsignedintarray, 0, longarray, 0, 4);
        // Reversing moves the four input bytes into the low half in reverse order, e.g.
        // {0x01,0x02,0x00,0x00} becomes 0x0000000000000201 = 513.
        reverseArray(longarray);
        return new DataInputStream(new ByteArrayInputStream(longarray)).readLong();
    }

    /**
     * Converts the lower 4 bytes of a Java Long to an unsigned Little Endian int.
     *
     * @param   javalong    The javalong you want to turn into a byte array of unsigned int.
     * @return  The 4 byte unsigned int representation of the javalong.
     */
    public static byte[] convertLongToByteArray(long javalong) throws IOException {
        byte[] unsignedintarray = new byte[4];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        dos.writeLong(javalong);
        // writeLong is Big Endian, so bytes 4 to 7 are the low 32 bits; higher bits are dropped,
        // e.g. 0x100000001 yields 1.
        System.arraycopy(baos.toByteArray(), 4, unsignedintarray, 0, 4);
        // Turns {0,0,0,1} for the value 1 into Little Endian {1,0,0,0}.
        reverseArray(unsignedintarray);
        return unsignedintarray;
    }

    /**
     * Reverses a byte array.
     *
     * @param   array   The array that has to be reversed.
     */
    public static void reverseArray(byte[] array) {
        int index;
        byte temp;
        
        // Halving the length leaves the middle byte of an odd-length array in place; an empty
        // array is left unchanged.
        for(index = 0; index < array.length/2; index++) {
            temp = array[index];
            array[index] = array[array.length-1-index];
            array[array.length-1-index] = temp;
        }
    }
}
