/*
 * Encrypts strings with an RSA public key. A Base64 X.509 key is parsed first; the string's UTF-8
 * bytes are then encrypted with PKCS#1 v1.5 padding and returned as Base64.
 */
package com.geetest.onelogin.e.a;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密类
 */
public class RsaHelper {

    /**
     * Base64编码的X.509公钥转为公钥对象
     */
    public static PublicKey parsePublicKey(String base64Key) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(ByteConverter.fromBase64(base64Key));
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * RSA公钥加密,结果Base64编码
     */
    public static String encrypt(String plain, RSAPublicKey publicKey) throws Exception {
        // Everything goes through one doFinal block, so the plain bytes may be at most the key
        // size in bytes minus 11; a 2048-bit key allows 245 bytes, and longer input makes doFinal
        // throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return ByteConverter.toBase64(cipher.doFinal(ByteConverter.toBytes(plain)));
    }
}
