/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding under a string key, and has its own Base64
 * encoder for encryptWithZeroIv. encrypt and decrypt share the iv field, so text made by encrypt
 * decrypts only through decrypt with the same key. decrypt expects Base64 input, which it decodes
 * with ByteConverter. Exceptions in encrypt and decrypt are swallowed and reported as null.
 */
package com.geetest.onelogin.e.a;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密类
 */
public class AesCipher {
    /**
     * The IV is the byte form of this 16-character constant, which gives 16 bytes, the AES block
     * size that CBC requires. Both encrypt and decrypt must use the same value.
     */
    private static final byte[] iv = "0000000000000000".getBytes();
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encryptBase64(String encrypted, String pass) {
        byte[] encryptedBytes = encrypt(encrypted, pass);
        if (encryptedBytes != null) return ByteConverter.toBase64(encryptedBytes);
        else return null;
    }

    /**
     * Turns each 3 bytes into 4 characters from alphabet and leaves out '=' padding, so a 2-byte
     * tail gives 3 characters and a 1-byte tail gives 2. A space follows every 15th full group, so
     * 48 bytes give 60 characters, a space, then 4 more.
     */
    private static String toBase64(byte[] sArr) {
        int sLen = sArr.length;
        int i;
        StringBuffer buffer = new StringBuffer((sArr.length * 3) / 2);
        int eLen = (sLen / 3) * 3; // Length of even 24-bit groups
        int lineCount = 0;
        for (i = 0; i < eLen; ) {
            // Read the next three bytes as unsigned values.
            int a = sArr[i++] & 0xff;
            int b = sArr[i++] & 0xff;
            int c = sArr[i++] & 0xff;

            // Append the 2^6 val of the 4 8-bit groups in 24-bit group
            buffer.append(alphabet[(a >> 2) & 0x3F]);                 // 2^6 groups of 1st 8-bits
            buffer.append(alphabet[((a << 4) | (b >> 4)) & 0x3F]);    // 2^6 groups of remainder of 1st 8-bits + 1st 4 of 2nd
            buffer.append(alphabet[((b << 2) | (c >> 6)) & 0x3F]);    // 2^6 groups of remainder of 2nd 8-bits + 1st 2 of 3rd
            buffer.append(alphabet[c & 0x3F]);                        // 2^6 groups of remainder of 3rd 8-bits

            // lineCount runs from 0 to 14 before the test passes, so the space comes after groups
            // 15, 30, 45 and so on.
            if (lineCount++ >= 14) {       // Insert a space after every 15 groups
                lineCount = 0;
                buffer.append(" ");
            }
        }

        if (eLen + 2 == sLen) { // Two remaining bytes
            int a = sArr[i++] & 0xff;
            int b = sArr[i++] & 0xff;
            buffer.append(alphabet[(a >> 2) & 0x3F]);
            buffer.append(alphabet[((a << 4) | (b >> 4)) & 0x3F]);
            buffer.append(alphabet[((b << 2) | 0) & 0x3F]);
            buffer.append("");
        } else if (eLen + 1 == sLen) { // One remaining byte
            int a = sArr[i++] & 0xff;
            buffer.append(alphabet[(a >> 2) & 0x3F]);
            buffer.append(alphabet[((a << 4) | 0) & 0x3F]);
            buffer.append("");
        }
        return buffer.toString();
    }


    public static byte[] encrypt(String content, String pass) {
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            // The key bytes use the platform default charset. cipher.init rejects lengths other
            // than 16, 24 or 32 bytes, and that exception lands in the catch and yields null.
            SecretKeySpec skeySpec = new SecretKeySpec(pass.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, zeroIv);
            return cipher.doFinal(byteContent);

        } catch (Exception ex) {

        }
        // Reached on any exception, so callers must check the result for null.
        return null;
    }


    public static String decrypt(String encrypted, String pass) {
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec skeySpec = new SecretKeySpec(pass.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, zeroIv);
            // Decoding happens after init, so malformed Base64, a wrong key or bad padding in
            // doFinal all end in the null return.
            byte[] encryptedBytes = ByteConverter.fromBase64(encrypted);
            byte[] result = cipher.doFinal(encryptedBytes);
            return new String(result);
        } catch (Exception ex) {

        }
        return null;
    }


    public static String encryptWithZeroIv(String plain, String aesKey) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // getBlockSize is 16 for AES, so this IV is 16 zero bytes rather than the iv field.
            byte[] zerosIv = new byte[cipher.getBlockSize()];
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(zerosIv));
            byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
            // Uses the local encoder, so unlike Base64.encode the output has no '=' padding and
            // may contain spaces.
            return toBase64(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
