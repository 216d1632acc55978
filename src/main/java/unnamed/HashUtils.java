/*
 * Hashes strings with SHA-1 or MD5 and returns lowercase hex. sha1 and md5(String) hash the bytes
 * in the platform default charset, while md5Ucs2 and md5Ascii fix the charset and share the
 * private md5 overload; every MD5 variant formats through toHex. When the digest cannot be
 * created, sha1 returns an empty string and the MD5 methods return null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
	public static String sha1(String input) {
		String tmp = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(input.getBytes());
			byte messageDigest[] = digest.digest();
			// 字节数组转成16进制字符串
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// & 0xFF turns the signed byte into 0..255 so a negative byte is not printed with
				// sign-extended digits; values under 16 give a single digit and get a leading 0,
				// e.g. 0x0a becomes "0a", keeping the result at 40 characters.
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
		        if (shaHex.length() < 2) {
		            hexString.append(0);
		        }
				hexString.append(shaHex);
			}
			tmp =hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();

		}
		return tmp;
	}
	
	public static String md5(String input){
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes());
			result = toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
		return result;
	}
	
	/** MD5 of the string's UTF-16LE bytes, as md5 (the pay password when it has upper case). */
	public static String md5Ucs2(String input) {
		return md5(input, java.nio.charset.StandardCharsets.UTF_16LE);
	}

	/** MD5 of the string's ASCII bytes, as md5. */
	public static String md5Ascii(String input) {
		return md5(input, java.nio.charset.StandardCharsets.US_ASCII);
	}

	private static String md5(String input, java.nio.charset.Charset charset) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(input.getBytes(charset)));
		} catch (Exception e) {
			return null;
		}
	}

	private static String toHex(byte[] buffer) {
        char hexChar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' };
        char c[] = new char[buffer.length * 2];
        int k = 0;
        for (byte b : buffer) {
        	// The byte widens to a sign-extended int before >>> 4, so the & 0x0F mask is what
        	// isolates the high nibble; e.g. 0xA5 (-91) gives indices 10 and 5, "a5".
        	c[k++] = hexChar[b >>> 4 & 0x0F];
            c[k++] = hexChar[b & 0x0F];
        }
        return new String(c);
    }
}
