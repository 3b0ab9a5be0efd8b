/*
 * Hashes a string's default-charset bytes with MessageDigest and returns the digest as lowercase
 * hex, two characters per byte. Null or empty input, or a NoSuchAlgorithmException, gives an empty
 * string.
 */
package com.geetest.onelogin.e.a;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static String digestHex(String input) {
        if (TextUtils.isEmpty(input)) return "";
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] cipher = digest.digest(input.getBytes());

            for (byte b : cipher) {
                String temp = Integer.toHexString((b & 0x000000FF));//返回十六进制表示 &0x000000FF只保留低8位
                // toHexString drops leading zeros, so 0x0a becomes "a" and is padded here to "0a".
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
