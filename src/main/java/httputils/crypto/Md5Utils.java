/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex characters; on any
 * exception the stack trace is printed and an empty string is returned.
 */
package httputils.crypto;

import java.security.MessageDigest;

public class Md5Utils {
    public static String md5(String origin) {
        String result = "";
        try {
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            byte byteData[] = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : byteData) {
                // %02X pads each byte to two digits, so 0x0a becomes 0A, and a negative byte such
                // as -1 prints as FF.
                sb.append(String.format("%02X", b));
            }
            result = sb.toString();
            result = result.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
