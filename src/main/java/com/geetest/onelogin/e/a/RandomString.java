/*
 * Builds a random string of the given length from digits and lowercase letters using SecureRandom;
 * zero or a negative length gives "".
 */
package com.geetest.onelogin.e.a;

import java.security.SecureRandom;

public final class RandomString {//此类不可继承
    public static String randomString(int length) {
        String str = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) { //random.nextInt(36)返回0~35的整数,取一个字符,放入buffer
            // nextInt(36) returns 0–35, which covers every index of the 36-character str.
            buffer.append(str.charAt(random.nextInt(36)));
        }
        return buffer.toString();
    }
}
