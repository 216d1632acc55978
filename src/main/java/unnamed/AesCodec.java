/*
 * Decrypts hex-encoded AES-CBC ciphertext with a UTF-8 key and an IV taken from the bytes of a
 * string, and derives a four-digit code from a 16-character key. decryptAes turns the hex input
 * into bytes through hexToBytes, which maps each character pair through hexCharToByte.
 * buildKeyDigits calls keyChecksum first and yields null when that checksum is 0, which happens
 * for every key whose length is not 16.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCodec {
	
	/**
	 * AES 解密 (cbcNoPadding):解密串为Hex
	 * @param decryStr 待解密的字符串:hex 的形式表示
	 * @param decryPWD 秘钥
	 * @param iv       初始向量
	 * @return 解密后的字符串
	 * @throws UnsupportedEncodingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decryptAes(String decryStr, String decryPWD,String iv) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,NoSuchPaddingException {

		// With NoPadding the cipher strips nothing, so the input must be a whole number of 16-byte
		// blocks and any fill bytes at the end stay in the returned string; the key must encode to
		// 16, 24 or 32 bytes and the IV to 16.
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");  
        SecretKeySpec key = new SecretKeySpec(decryPWD.getBytes("utf-8"),"AES");  
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));  
         
        byte[] encryBytes = hexToBytes(decryStr);  
        
        byte[] bt =cipher.doFinal(encryBytes);
        System.out.println("\n");
        // The plaintext bytes are decoded with the platform default charset, as are the IV bytes
        // above.
        return new String(bt);
	}
	
	
	/**
	 * Null or empty input gives null. Upper-casing lets 'a' to 'f' match the lookup table. Length
	 * is halved with integer division, so an odd last character is dropped, e.g. "1a2" gives the
	 * single byte 0x1A.
	 */
	public static byte[] hexToBytes(String hex){  
        if (hex == null || hex.equals("")){  
            return null;  
        }
        hex = hex.toUpperCase();  
        int length = hex.length() / 2;  
        char[] hexChars = hex.toCharArray();  
        byte[] b = new byte[length];  
        for (int i = 0; i < length; i++){  
            int pos = i * 2;  
            // The first character of each pair is the high nibble: for '1','A' this is 1 << 4 | 10
            // = 26, stored as 0x1A.
            int n = (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));  
            b[i] = (byte) n;  
        }  
        return b;  
    }
	
	private static byte hexCharToByte(char c){  
        return (byte) "0123456789ABCDEF".indexOf(c);  
    }  
	
	// 计算校验和
	public static int keyChecksum(String key) {
		
		// Only 16-character keys are hashed; any other length logs and returns 0, which
		// buildKeyDigits reads as no result.
		int length = key.length();
		if (length != 16) {
			AppLogger.logDebugMessage("AES","SecretKey length error");
			return 0;
		}

		char[] arrayKey = key.toCharArray();
		int i;
		int accum = 0;
		for (i = 0; i < length; ++i) {
			// (accum << 6) + (accum << 16) - accum is accum * 65599, so each step is char + accum
			// * 65599 in wrapping int arithmetic; the result may be negative, and a 0 from a
			// 16-character key looks the same as the length error.
			accum = arrayKey[i] + (accum << 6) + (accum << 16) - accum;
		}
		return accum;
	}
	
	// 根据秘钥校验和生成4位数字（每位1-4）
	public static String buildKeyDigits(String secretKey) {
		String result = null;
		if (!TextUtils.isEmpty(secretKey)) {
			int checksum = AesCodec.keyChecksum(secretKey);
			if (checksum != 0) {
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < 4; ++i) {
					// Byte i of the checksum, lowest first, is reduced to 1..4; the & 0xFF keeps
					// it non-negative for a negative checksum. E.g. 0x00000105 has bytes 5, 1, 0,
					// 0, giving 5%4+1=2, 2, 1, 1 and so "2211".
					int bc = (checksum >> (i * 8)) & 0xFF;
					int num = bc % 4 + 1;
					sb.append(String.valueOf(num));
				}
				result = sb.toString();
			}
		}
		return result;
	}
}
