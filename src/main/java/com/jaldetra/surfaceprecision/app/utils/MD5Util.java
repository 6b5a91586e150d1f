/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as 32 uppercase hexadecimal
 * characters.
 */
package com.jaldetra.surfaceprecision.app.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String getMD5String(String s){
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes("utf-8"));
            return toHex(bytes);
        } catch (Exception e) {
            // Checked exceptions, and the NullPointerException from a null input, all leave
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i=0; i<bytes.length; i++) {
            // The & 0x0f mask drops the sign extension of negative bytes, so byte -1 (0xFF) yields
            // "F" then "F", high nibble first.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }
}
