/*
 * Hashes a byte array with MD5 and returns lowercase hex, two digits per byte, so the 16-byte
 * digest becomes 32 characters; any error returns null.
 */
package app.ads.util;

import java.security.MessageDigest;

/**
 * 摘要工具：字节的MD5十六进制串
 */
public class HashUtils {
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, printed as "ff".
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
