/*
 * Checks that HmacSha1.hmacSha1 gives the same bytes as the JDK's HmacSHA1 Mac, for a short key
 * and for a 72-character key, over one UTF-8 message.
 */
package com.geetest.onelogin.e.a;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class HmacSha1Test {

    /** A short key is padded, a key over 64 characters is hashed first: both give the JDK's HMAC-SHA1. */
    @Test
    public void digestMatchesTheJdksHmacSha1() throws Exception {
        for (String key : new String[]{"app-key", "0123456789abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz"}) {
            // A new Mac is built for each key, so nothing from the previous key's init is reused.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The JDK digest is the expected value, and hmacSha1 takes the message first and the
            // key second.
            assertArrayEquals(mac.doFinal("一键登录".getBytes(StandardCharsets.UTF_8)), HmacSha1.hmacSha1("一键登录", key));
        }
    }
}
