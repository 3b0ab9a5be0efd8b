/*
 * Wraps the AES, Base64 and RSA helpers into string-level calls. encryptPayload AES-encrypts a
 * text, Base64-encodes it and appends the RSA-encrypted AES key. encryptAes and decryptAes use AES
 * alone.
 */
package com.geetest.onelogin.e;

import com.geetest.onelogin.e.a.AesCipher;
import com.geetest.onelogin.e.a.Base64;
import com.geetest.onelogin.e.a.RsaHelper;

import java.security.interfaces.RSAPublicKey;

public class CryptoHelper {

    /**
     * AES加密内容并Base64编码,其后拼接RSA加密后的AES密钥
     */
    public static String encryptPayload(String plain, String aesKey) {
        try {
            String encryptedPayload = String.valueOf(Base64.encode(AesCipher.encrypt(plain, aesKey)));
            String encryptedAesKey = RsaHelper.encrypt(aesKey, (RSAPublicKey) RsaHelper.parsePublicKey(""));
            // No separator is inserted between the two parts; the Base64 part always has a length
            // that is a multiple of 4.
            return encryptedPayload + encryptedAesKey;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here with an empty string, including a null from AesCipher.encrypt
            // that makes Base64.encode throw.
            return "";
        }
    }

    public static String encryptAes(String plain, String key) {
        // There is no catch here, so a null from AesCipher.encrypt makes Base64.encode throw
        // NullPointerException to the caller.
        return String.valueOf(Base64.encode(AesCipher.encrypt(plain, key)));
    }
    public static String decryptAes(String encryptedText, String key) {
        return AesCipher.decrypt(encryptedText,key);
    }
}
