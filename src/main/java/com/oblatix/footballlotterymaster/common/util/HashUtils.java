/*
 * Produces the MD5 digest of a string as uppercase hexadecimal. md5Bytes hashes the string's bytes
 * in the platform default charset, toHexString writes two lowercase hex digits per byte, and
 * md5Hex uppercases the result.
 */
package com.oblatix.footballlotterymaster.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String toHexString(byte[] buffer) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so the output is ff
            // rather than a sign-extended value.
            int v = buffer[i] & 0xFF;
            if (v < 16) {
                // 补零
                res.append("0");
            }
            res.append(Integer.toHexString(v));
        }
        return res.toString();
    }

    public static byte[] md5Bytes(String msg) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(msg.getBytes());
        return md5.digest();
    }

    public static String md5Hex(String msg) {
        String res = null;
        try {
            byte[] buffer = md5Bytes(msg);
            res = toHexString(buffer);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res.toUpperCase();
    }

}
