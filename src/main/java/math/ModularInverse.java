/*
 * Computes the inverse of x modulo n over little-endian 32-bit word arrays with a binary extended
 * Euclidean loop. u starts as x and v as n, paired with coefficients a = 1 and b = 0 so that a·x ≡
 * u and b·x ≡ v (mod n). Each round subtracts the smaller of u and v from the larger, and the same
 * pair difference from a or b. shiftRightReduce then strips the trailing zero bits and halves the
 * coefficient mod n once per bit. g and h carry the extra sign/carry word of a and b. copyOrReduce
 * turns the finished coefficient into r.
 */
package math;

import arith.CartController;

public abstract class ModularInverse {

    /**
     * A negative carry word means a is below zero, so n is added once while writing into b;
     * otherwise a is copied unchanged.
     */
    public static void copyOrReduce(int[] n, int leftShift, int[] a, int[] b) {
        if (leftShift < 0) {
            CartController.add(n.length, a, n, b);
        } else {
            System.arraycopy(a, 0, b, 0, n.length);
        }
    }

    /**
     * Shifts a right until it is odd, first by whole words, then by bits. b is then halved mod n
     * the same number of times, which relies on n being odd. a must be nonzero, or the word loop
     * never ends.
     */
    public static int shiftRightReduce(int[] n, int[] a, int length, int[] b, int cOffset) {

        int nLength = n.length;
        int atw = 0;

        while (a[0] == 0) {

            // Right-shift a by one word
            for (int i = length - 1, next = 0; i >= 0; --i) {
                int tmp = a[i];
                a[i] = next;
                next = tmp;
            }

            atw += 32;
        }

        {
            int aw = a[0];
            int rShift = 0;
            while ((aw & 1) == 0) {
                aw >>>= 1;
                ++rShift;
            }

            if (rShift > 0) {
                int lShift = 32 - rShift;
                for (int i = length - 1, next = 0; i >= 0; --i) {
                    int tmp = a[i];
                    a[i] = (next << lShift) | (tmp >>> rShift);
                    next = tmp;
                }

                atw += rShift;
            }
        }

        // cOffset is the word above b's top word; the add or subtract carry updates it, and its
        // low bit refills b's top bit.
        for (int i = 0; i < atw; ++i) {
            // If b is odd, add or subtract n depending on the sign of cOffset
            if ((b[0] & 1) != 0) {
                cOffset += (cOffset < 0)
                        ? CartController.addTo(nLength, n, b) : CartController.subtractFrom(nLength, n, b);
            }

            // b >>= 1, shifting in the low bit of cOffset
            for (int j = nLength - 1, next = cOffset; j >= 0; --j) {
                int tmp = b[j];
                b[j] = (next << 31) | (tmp >>> 1);
                next = tmp;
            }
        }

        return cOffset;
    }

    /**
     * Example with n = 7, x = 3: u < v gives v = 4 and b = −1. Halving twice mod 7 gives 6, 3,
     * then (3 + 7)/2 = 5. v = 1, so the result is 5, and 3·5 = 15 ≡ 1.
     */
    public static void modInverse(int[] n, int[] x, int[] r) {

        int d = n.length;

        if (CartController.isZero(d, x)) {
            throw new IllegalArgumentException("'x' cannot be 0");
        }

        // One is its own inverse, so x is copied straight to r.
        if (CartController.isOne(d, x)) {
            System.arraycopy(x, 0, r, 0, d);
            return;
        }

        int[] u = new int[d];
        System.arraycopy(x, 0, u, 0, d);

        int[] v = new int[d];
        System.arraycopy(n, 0, v, 0, d);

        int[] a = new int[d];
        a[0] = 1;

        int g = 0;

        if ((u[0] & 1) == 0) {
            g = shiftRightReduce(n, u, d, a, g);
        }

        if (CartController.isOne(d, u)) {
            copyOrReduce(n, g, a, r);
            return;
        }

        int[] b = new int[d];
        int h = 0;

        int length = d;

        // The top word is dropped only when it is zero in both u and v, which keeps greaterOrEqual
        // and subtractFrom working on the words that can still be nonzero.
        for (;;) {
            // Drop the top word while it is zero in both u and v
            while (u[length - 1] == 0 && v[length - 1] == 0) {
                --length;
            }

            if (CartController.greaterOrEqual(length, u, v)) {
                CartController.subtractFrom(length, v, u);
                g = shiftRightReduce(n, u, length, a, CartController.subtractFrom(d, b, a) - h + g);
                if (CartController.isOne(length, u)) {
                    copyOrReduce(n, g, a, r);
                    return;
                }
            } else {
                CartController.subtractFrom(length, u, v);
                h = shiftRightReduce(n, v, length, b, CartController.subtractFrom(d, a, b) - g + h);
                if (CartController.isOne(length, v)) {
                    copyOrReduce(n, h, b, r);
                    return;
                }
            }
        }
    }
}
