/*
 * Hashes strings with MD5 in two output forms: a 16-character slice of a decimal-digit rendering,
 * and the usual 32-character lowercase hex digest. Both hash the string's bytes in the platform
 * default charset.
 */
package renterix.me.vms.lib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    /**
     * Returns null for null or empty input, or when MD5 is unavailable.
     */
    public static String md5Short(String strValue) {
        String value = null;
        if(strValue != null && strValue.length() != 0) {
            try {
                MessageDigest e = MessageDigest.getInstance("MD5");
                e.update(strValue.getBytes());
                byte[] temp = e.digest();
                StringBuffer sb = new StringBuffer("");

                for(int i = 0; i < temp.length; ++i) {
                    // Maps the signed byte to 0..255 and writes it in decimal: byte -1 becomes
                    // "255", 5 becomes "05", 12 becomes "012" and 200 stays "200".
                    int b = temp[i];
                    if(b < 0) {
                        b += 256;
                    }

                    if(b < 16) {
                        sb.append("0");
                    }

                    sb.append(b);
                }

                // Each of the 16 bytes gives 2 or 3 digits, so the string has at least 32
                // characters and this slice is always 16 long.
                value = sb.toString().substring(8, 24);
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
        }

        return value;
    }

    public static String md5Hex(String message) {
        MessageDigest md = null;
        try {
            // If MD5 is missing the process ends through System.exit; any other failure, such as a
            // null message, prints the trace and returns null.
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(message.getBytes());
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] byteArray = md.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Pads single-digit values: 0x0A gives "a", written "0a", so the result is always 32
            // characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }
}
