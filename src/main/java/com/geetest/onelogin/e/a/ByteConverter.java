/*
 * Converts between strings and bytes using UTF-8, and between bytes and Base64 text, writing
 * output with no line breaks.
 */
package com.geetest.onelogin.e.a;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 字节与字符串的转换(UTF-8文本, Base64)
 */
public class ByteConverter {

    public static byte[] toBytes(String text) {
        return text.getBytes(Charset.forName("UTF-8"));
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] fromBase64(String text) {
        // DEFAULT decoding also accepts input that contains line breaks.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
