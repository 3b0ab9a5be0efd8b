/*
 * Encodes bytes as standard Base64 with '=' padding. The static block fills encodeTable with A–Z,
 * a–z, 0–9, '+' and '/'. It also builds decodeTable, which maps each of those ASCII codes back to
 * its index and holds 0xff for every other code below 128.
 */
package com.geetest.onelogin.e.a;

/**
 * Base64编码实现类
 */
public class Base64 {

    private static char[] encodeTable = new char[64];
    private static byte[] decodeTable;

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            encodeTable[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            encodeTable[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            encodeTable[i++] = c;
        }
        encodeTable[i++] = '+';
        encodeTable[i] = '/';

        decodeTable = new byte[128];
        for (int j = 0; j < decodeTable.length; j++) {
            decodeTable[j] = (byte) 0xff;
        }
        for (int k = 0; k < encodeTable.length; k++) {
            decodeTable[encodeTable[k]] = (byte) k;
        }
    }

    public static char[] encode(byte[] data) {
        // A null array throws NullPointerException on data.length.
        return encode(data, data.length);
    }

    public static char[] encode(byte[] data, int dataSize) {
        // This is the count of real characters, rounded up: 1 byte gives 2, 2 bytes give 3 and 3
        // bytes give 4. Output positions at or past this count become '='.
        int outputLength = (dataSize * 4 + 2) / 3; // 不含'='填充的输出长度
        // Four characters are written for each started 3-byte group, so 5 bytes give 8 characters:
        // (5*4+2)/3 = 7 real ones and one '='.
        char[] chars = new char[((dataSize + 2) / 3) * 4];
        int dataPosition = 0;
        int encodePosition = 0;

        while (dataPosition < dataSize) {
            int byte1 = data[dataPosition++] & 0xff;
            // Missing bytes of a short last group count as zero so the shifts below still work;
            // their output slots then receive '='.
            int byte2 = 0;
            if (dataPosition < dataSize) {
                byte2 = data[dataPosition++] & 0xff;
            }
            int byte3 = 0;
            if (dataPosition < dataSize) {
                byte3 = data[dataPosition++] & 0xff;
            }

            int char1 = byte1 >>> 2;
            int char2 = ((byte1 & 3) << 4) | (byte2 >>> 4);
            int char3 = ((byte2 & 0xf) << 2) | (byte3 >>> 6);
            int char4 = byte3 & 0x3f;

            chars[encodePosition++] = encodeTable[char1];
            chars[encodePosition++] = encodeTable[char2];
            chars[encodePosition] = (encodePosition < outputLength) ? encodeTable[char3] : '=';
            encodePosition++;
            chars[encodePosition] = (encodePosition < outputLength) ? encodeTable[char4] : '=';
            encodePosition++;
        }

        return chars;
    }

}
