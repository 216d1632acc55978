package unnamed;

import java.nio.ByteBuffer;

/**
 * Byte and hex conversion helpers.
 */
public class ByteUtils {

    /**
     * Throws ArrayIndexOutOfBoundsException when offset + length exceeds source.length. Example:
     * {1,2,3,4} with offset 1 and length 2 gives {2,3}.
     */
    public static byte[] copyRange(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        int index = 0;
        for (int i = offset; i < offset + length; i++) {
            result[index++] = source[i];
        }
        return result;
    }

    /**
     * Parses hex digits in pairs into {@code dest}, skipping non-hex characters.
     * Returns the number of bytes written.
     */
    public static int hexToBytes(String hex, byte[] dest) {
        // dest must hold one byte per digit pair. A trailing odd digit is stored as a high nibble
        // but not counted. Example: "0a:ff" gives {0x0A, 0xFF} and returns 2.
        int count = 0;
        boolean high = false;

        if (hex != null) {
            for (int i = 0; i < hex.length(); i++) {
                if ((hex.charAt(i) < '0' || hex.charAt(i) > '9') &&
                        (hex.charAt(i) < 'a' || hex.charAt(i) > 'f') &&
                        (hex.charAt(i) < 'A' || hex.charAt(i) > 'F'))
                    continue;
                if (high) {
                    // Adds the low nibble onto the stored high nibble: 'a','f' gives 0xA0 + 0x0F =
                    // 0xAF.
                    dest[count] += (byte) Character.digit(hex.charAt(i), 16);
                    count++;
                } else
                    dest[count] = (byte) (Character.digit(hex.charAt(i), 16) << 4);
                high = !high;
            }
        }
        return count;
    }

    public static byte toByte(int value) {
        return (byte) (value & 0xff);
    }

    /** Little-endian: first byte is the low byte. */
    public static short toShort(byte[] data) {
        // Masking with 0xff00 drops the sign extension of data[1]. Example: {0x34, 0x12} gives
        // 0x1234 = 4660. Results of 0x8000 or more come out negative.
        return (short) (0xff & data[0] | 0xff00 & data[1] << 8);
    }

    public static int toUnsigned(byte value) {
        return value & 0xff;
    }

    /** Prepends the command byte to the bytes parsed from the hex string. */
    public static byte[] buildCommand(int command, String data) {
        // Size is taken from all characters, so separators add trailing zero bytes. Example:
        // command 1 with "0a0b" gives {0x01, 0x0A, 0x0B}.
        int length = data.length() / 2;
        length = data == null ? 1 : length + 1;
        byte[] result = new byte[length - 1];
        hexToBytes(data, result);
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.put(toByte(command));
        buffer.put(result);
        return buffer.array();
    }
}
