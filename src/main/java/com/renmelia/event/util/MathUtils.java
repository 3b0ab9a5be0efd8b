/*
 * Computes a greatest common divisor by Euclid's remainder recursion; for example, gcd(12, 18) is
 * 6.
 */
package com.renmelia.event.util;

public class MathUtils {

    /** Greatest common divisor; gcd(a, 0) is a. */
    public static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
