/*
 * Computes an HMAC over a text and a string key, using a hand-written SHA-1 held in instance
 * fields. hmacSha1 builds the 64-byte padded key and then calls digest twice on one instance. The
 * inner hash covers ipad plus the message; the outer hash covers opad plus the inner result. Each
 * digest resets state from seed, pads the input, loads 16 words per 64-byte block into schedule
 * and runs processBlock, which mixes them into state and clears schedule. Because state and
 * schedule are shared fields, one instance cannot digest on two threads at once.
 */
package com.geetest.onelogin.e.a;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class HmacSha1 {
    /**
     * The running 160-bit hash as five words, overwritten from seed at the start of each update.
     */
    private final int[] state = new int[5];
    /**
     * The SHA-1 initial hash values. They are only read, so digest can be called repeatedly on one
     * instance.
     */
    private final int[] seed = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
    /**
     * The message schedule: words 0–15 come from the block and words 16–79 are expanded in
     * processBlock.
     */
    private final int[] schedule = new int[80];

    /**
     * 循环左移
     */
    private int rotateLeft(int n, int s) {
        // The >>> operator brings back the bits shifted out on the left instead of copying sign
        // bits; s is 1, 5 or 30 in this class.
        return (n << s) | (n >>> (32 - s));
    }

    /**
     * SHA-1选择函数
     */
    private int choose(int x, int y, int z) {
        // For each bit, this takes y where x is 1 and z where x is 0; it is used in steps 0–19.
        return (x & y) | (~x & z);//x&y表示x,y集合的交集  ~x&z表示z在x的补集上的交集
    }

    /**
     * byte to int
     */
    private int readInt(byte[] buf, int base) {
        // Big-endian: the byte at base becomes the top 8 bits. Masking with 0xFF stops a negative
        // byte from sign-extending into the higher bits.
        return (buf[base] & 0xFF) << 24
                | (buf[base + 1] & 0xFF) << 16
                | (buf[base + 2] & 0xFF) << 8
                | (buf[base + 3] & 0xFF);
    }

    /**
     * Produces uppercase hex, two digits per byte, so {0x0a, 0xff} gives "0AFF". Null or empty
     * input returns null rather than "".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                String tempStr = Integer.toHexString(bytes[i] & 0XFF);
                tempStr = tempStr.toUpperCase(Locale.CHINA);
                if (tempStr.length() < 2) {
                    result.append(0);
                }
                result.append(tempStr);
            }
            return result.toString();
        } else {
            return null;
        }
    }

    /**
     * 处理一个512位的分组
     */
    private void processBlock() {
        // Expand the message into 80 32-bit integers
        for (int i = 16; i <= 79; i++) {
            // Each word is the XOR of four earlier words rotated left by 1. This relies on update
            // having loaded words 0–15 before the call.
            schedule[i] = rotateLeft((schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16]), 1);
        }

        // Set up initial vars
        int[] tempState = new int[5];
        // The working copy lets the 80 steps run before anything is added to state.
        for (int i = 0; i < tempState.length; i++) {
            tempState[i] = state[i];
        }

        // Round 1
        for (int j = 0; j <= 19; j++) {
            // temp = rotl(a,5) + f(b,c,d) + e + W[j] + K. The five words then shift down, with b
            // rotated left by 30 into c.
            int tmp = rotateLeft(tempState[0], 5) + choose(tempState[1], tempState[2], tempState[3]) + tempState[4] + schedule[j] + 0x5A827999;//0x5A827999=1518500249
            tempState[4] = tempState[3];//e = d;
            tempState[3] = tempState[2];///* d = c */
            tempState[2] = rotateLeft(tempState[1], 30);/* c = b rotated left 30 */
            tempState[1] = tempState[0];//b = a;
            tempState[0] = tmp;//a = temp;
        }

        // Round 2
        for (int j = 20; j <= 39; j++) {
            int tmp = rotateLeft(tempState[0], 5) + parity(tempState[1], tempState[2], tempState[3])
                    + tempState[4] + schedule[j] + 0x6ED9EBA1;//0x6ED9EBA1 = 1859775393
            tempState[4] = tempState[3];
            tempState[3] = tempState[2];
            tempState[2] = rotateLeft(tempState[1], 30);
            tempState[1] = tempState[0];
            tempState[0] = tmp;
        }

        // Round 3
        for (int j = 40; j <= 59; j++) {
//f(b,c,d) = (b AND c) OR (b AND d) OR (c AND d).
            int tmp = rotateLeft(tempState[0], 5) + maj(tempState[1], tempState[2], tempState[3])
                    + tempState[4] + schedule[j] + 0x8F1BBCDC;//0x8F1BBCDC=-1894007588
            tempState[4] = tempState[3];
            tempState[3] = tempState[2];
            tempState[2] = rotateLeft(tempState[1], 30);
            tempState[1] = tempState[0];
            tempState[0] = tmp;
        }

        // Round 4
        for (int j = 60; j <= 79; j++) {
//    f(b,c,d) = bXORcXORd(60<=t<=79)
            int tmp = rotateLeft(tempState[0], 5) + parity(tempState[1], tempState[2], tempState[3])
                    + tempState[4] + schedule[j] + 0xCA62C1D6;//-899497514=0xCA62C1D6
            tempState[4] = tempState[3];
            tempState[3] = tempState[2];
            tempState[2] = rotateLeft(tempState[1], 30);
            tempState[1] = tempState[0];
            tempState[0] = tmp;
        }

        // Add the round's output to the state
        for (int i = 0; i < tempState.length; i++) {
            // int addition wraps modulo 2^32, which is the addition SHA-1 uses.
            state[i] += tempState[i];
        }

        // Reset the message schedule
        for (int i = 0; i < schedule.length; i++) {
            // Clearing the words keeps stale values out of the next block or call.
            schedule[i] = 0;
        }
    }

    /**
     * int to byte
     */
    private void writeInt(int value, byte[] buf, int base) {
        // The inverse of readInt: the most significant byte goes first, at base.
        buf[base] = (byte) (value >>> 24);
        buf[base + 1] = (byte) (value >>> 16);
        buf[base + 2] = (byte) (value >>> 8);
        buf[base + 3] = (byte) value;
    }

    public static byte[] hmacSha1(String text, String keyStr) {
        // A null or empty key logs and returns null, so callers must handle a null digest.
        if (TextUtils.isEmpty(keyStr)) {//如果密钥为空值
            Log.d("HMAC_SHA1", "when getHmacSHA1,the key is null");
            return null;
        }

        byte ipad[] = new byte[64];
        byte opad[] = new byte[64];
        byte keys[] = new byte[64];
        int keyLen = keyStr.length();
        HmacSha1 sha = new HmacSha1();

        // A key longer than 64 characters is first hashed to 20 bytes; keys then holds that digest
        // followed by zeros.
        if (keyStr.length() > 64) {
            byte[] temp = sha.digest(ByteConverter.toBytes(keyStr));//通过SHA-1哈希变为20字节
            keyLen = temp.length;
            for (int i = 0; i < temp.length; i++) keys[i] = temp[i];//temp.length=20
        } else {
            byte[] tmpBytes = ByteConverter.toBytes(keyStr);
            for (int i = 0; i < tmpBytes.length; i++) keys[i] = tmpBytes[i];
        }

        //填满64
        for (int i = keyLen; i < 64; i++) keys[i] = 0;

        for (int i = 0; i < 64; i++) {
            // XORing each key byte with 0x36 and with 0x5C gives the HMAC inner and outer pad
            // blocks.
            ipad[i] = (byte) (keys[i] ^ 0x36);//36是需要变换的密钥ipad
            opad[i] = (byte) (keys[i] ^ 0x5C);//5c是需要变换的密钥opad
        }
        byte[] content = ByteConverter.toBytes(text);//信息
        // The inner hash is SHA-1 of ipad followed by the message, which gives 20 bytes.
        byte[] temp = sha.digest(concat(ipad, content));//ipad + 信息, temp为20字节
        // The outer hash is over opad followed by the inner digest. update reloads state from
        // seed, so this call does not carry over the first call's state.
        byte[] digest = sha.digest(concat(opad, temp));//opad + 内层摘要
        return digest;
    }

    /**
     * 拼接两个字节数组
     */
    private static byte[] concat(byte[] H, byte[] bs) {
        // The result is H followed by bs; neither input array is changed.
        byte[] result = new byte[H.length + bs.length];
        for (int i = 0; i < H.length; i++) result[i] = H[i];
        for (int i = 0; i < bs.length; i++) result[i + H.length] = bs[i];//起始位置与H.length对应
        return result;
    }

    private int parity(int x, int y, int z) {
        // Used in steps 20–39 and 60–79.
        return (x ^ y ^ z);//x异或y异或z
    }

    /**
     * Returns the digest length in bytes, which is 20 because state has 5 ints.
     */
    private int update(byte[] indata) {
        System.arraycopy(seed, 0, state, 0, seed.length);//将seed复制到state
        byte[] content = pad(indata);//对其进行处理修改为512的整数倍

        /**
         * 使用SHA1对各个分组进行处理,得到160bit的摘要
         */
        int numBlocks = content.length / 64;
        for (int block = 0; block < numBlocks; block++) {
            for (int t = 0; t < 16; t++) {
                // Word t of block b starts at byte (b*16+t)*4, so word 0 of block 1 starts at byte
                // 64.
                schedule[t] = readInt(content, ((block * 16) + t) * 4);
            }
            processBlock();
        }
        return state.length * 4;
    }

    private byte[] pad(byte[] content) {
        /**
         * 填补消息使其长度为512位的整数倍
         */
        long numBits = content.length * 8L;

        int contentLen = content.length;
        int numRestBytes = contentLen % 64;
        int bufLen;
        // The 0x80 byte and the 8 length bytes must fit. With a remainder under 56 they fit in the
        // current block: 10 bytes pad to 64. Exactly 56 gives 56+8+64 = 128. Above 56, the data is
        // filled to the next 64 and one more block is added: 60 bytes give 60+4+64 = 128.
        if (numRestBytes < 56) {
            bufLen = contentLen + 64 - numRestBytes;
        } else if (numRestBytes == 56) {
            bufLen = contentLen + 8 + 64;
        } else {
            bufLen = contentLen + (64 - numRestBytes) + 64;
        }

        byte[] padBytes = new byte[bufLen];
        System.arraycopy(content, 0, padBytes, 0, contentLen);//复制原始内容
        padBytes[contentLen] = (byte) 0x80;//追加0x80

        for (int i = contentLen + 1; i < padBytes.length; i++) {
            padBytes[i] = 0;
        }
        /**
         * 最后64位以大端序存储信息的位长度
         */
        long mask = 0xFFL;
        byte b0 = (byte) (numBits & mask);
        byte b1 = (byte) ((numBits >> 8) & mask);

        // The last 8 bytes hold the original bit length in big-endian order; for example, 3 bytes
        // give 24 in the final byte and zeros before it.
        padBytes[bufLen - 8] = (byte) (numBits >> 56);
        padBytes[bufLen - 7] = (byte) ((numBits >> 48) & mask);
        padBytes[bufLen - 6] = (byte) ((numBits >> 40) & mask);
        padBytes[bufLen - 5] = (byte) ((numBits >> 32) & mask);
        padBytes[bufLen - 4] = (byte) ((numBits >> 24) & mask);
        padBytes[bufLen - 3] = (byte) ((numBits >> 16) & mask);
        padBytes[bufLen - 2] = b1;
        padBytes[bufLen - 1] = b0;

        return padBytes;
    }

    private int maj(int x, int y, int z) {
        // Each bit is set when at least two of x, y and z have it; this is used in steps 40–59.
        return (x & y) | (x & z) | (y & z);//M
    }

    /**
     * 返回20字节的SHA-1摘要
     */
    private byte[] digest(byte[] indata) {
        update(indata);
        // Twenty bytes: the five state words written big-endian.
        byte[] out = new byte[5 * 4];
        for (int i = 0; i < state.length; i++) {
            writeInt(state[i], out, i * 4);
        }
        return out;
    }
}
