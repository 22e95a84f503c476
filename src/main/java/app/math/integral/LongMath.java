package app.math.integral;

import b1.MathPreconditions;

import java.math.RoundingMode;
import java.util.Objects;

public final class LongMath {
    /**
     * Returns {@code x / y}, rounded according to the given rounding mode.
     *
     * @throws ArithmeticException if {@code mode} is {@link RoundingMode#UNNECESSARY} and {@code x}
     *     is not mathematically equal to {@code y * z} for any integer {@code z}.
     */
    public static long divideRounded(long x, long y, RoundingMode mode) {
        Objects.requireNonNull(mode);
        // A zero y throws ArithmeticException here.
        long div = x / y;
        // normal Java division rounds towards 0, consistently with RoundingMode.DOWN
        long rem = x - y * div; // equal to x % y
        if (rem == 0) {
            return div;
        }
        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * x * y.
         */
        int signum = 1 | (int) ((x ^ y) >> (Long.SIZE - 1));
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
            // fall through
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                // For x = 7 and y = 2, absRem is 1 and 1 - (2 - 1) = 0, which is a tie. HALF_EVEN
                // then moves the odd div 3 to 4.
                long absRem = Math.abs(rem);
                long cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(y) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    increment = mode == RoundingMode.HALF_UP
                            || (mode == RoundingMode.HALF_EVEN && (div & 1) != 0);
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    /**
     * Returns the greatest common divisor of {@code a, b}. Returns {@code 0} if {@code a == 0 &&
     * b == 0}.
     */
    public static long gcd(long a, long b) {
        MathPreconditions.checkNonNegative("a", a);
        MathPreconditions.checkNonNegative("b", b);
        // A zero operand returns the other operand unchanged.
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }

        // Figure out largest power of 2 divides a and b, and shift both down accordingly
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos;

        /*
         * 'a' and 'b' currently store odd values. The following loop modifies these variables until the
         * two values are equal. Then, the gcd is (a << min(aTwos, bTwos)).
         */
        while (a != b) {
            long delta = a - b;
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
            // equivalent to Math.min(delta, 0)

            a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
            // a is now nonnegative and even

            b += minDeltaOrZero; // sets b to min(old a, b)
            a >>= Long.numberOfTrailingZeros(a); // divide out all 2's from a
        }
        // gcd(12, 18): a and b shift to 3 and 9, with twos 2 and 1. One step sets a to 6, then 3,
        // and b to 3, so the result is 3 << 1 = 6.
        return a << Math.min(aTwos, bTwos);
    }

    /**
     * Returns the product of {@code a} and {@code b} unless it would overflow or underflow in which
     * case {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE} is returned, respectively.
     */
    public static long saturatedMultiply(long a, long b) {
        // For a = b = 2^32 the sum is 31 + 0 + 31 + 0 = 62, which is below 64, so the result
        // saturates to MAX_VALUE.
        int leadingZeros =
                Long.numberOfLeadingZeros(a)
                        + Long.numberOfLeadingZeros(~a)
                        + Long.numberOfLeadingZeros(b)
                        + Long.numberOfLeadingZeros(~b);
        /*
         * If leadingZeros > Long.SIZE + 1 the product fits, if it's < Long.SIZE it does not.
         * Otherwise the product is checked by dividing it back, except for a < 0 with
         * b == Long.MIN_VALUE, which saturates directly.
         */
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // When exactly one operand is negative, MAX_VALUE + 1 wraps to Long.MIN_VALUE; otherwise
        // limit is MAX_VALUE.
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            return limit;
        }
        long result = a * b;
        // Dividing back catches any remaining overflow. Testing a != 0 first also avoids dividing
        // by zero.
        if (a != 0 && result / a != b) {
            return limit;
        }
        return result;
    }
}
