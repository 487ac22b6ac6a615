/*
 * Hashes the UTF-8 bytes of a string with MD5 and formats the 16-byte digest as 32 hex characters.
 * A null argument throws NullPointerException at getBytes.
 */
package calvator.paymentStuff.testFace;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a UTF-8 string, as 32 lowercase hex characters.
 */
public class MD5 {

	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0-255 so %02x prints two digits. Byte -1
				// gives "ff", not "ffffffff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has to provide MD5 and UTF-8. These catches only turn the
			// checked exceptions into an unchecked one.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
