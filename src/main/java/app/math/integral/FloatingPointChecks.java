package app.math.integral;

public final class FloatingPointChecks {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    /**
     * Returns {@code true} if {@code x} is finite and has a zero fractional component.
     *
     * @param x input
     * @return {@code true} if the number is an integer number else {@code false}
     */
    public static boolean isIntegral(double x) {
        // Exponents above 1023 belong to infinities and NaN.
        if (Math.getExponent(x) <= 1023) {
            // Zero must return here. Its significand is 0, which has 64 trailing zeros, so the
            // later test would give false.
            if (x == 0.0) {
                return true;
            }
            if (Math.getExponent(x) > 1023) {
                throw new IllegalArgumentException("not a normal value");
            }
            int exponent = Math.getExponent(x);
            long storedBits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
            // Subnormal values have no implicit leading bit.
            long significand = exponent == -1023 ? storedBits << 1 : 0x10000000000000L | storedBits;
            // The bits after the binary point number 52 minus the trailing zeros. 6.0 needs 1,
            // which is within exponent 2. 2.5 needs 2, which is above exponent 1.
            if (52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(x)) {
                return true;
            }
        }
        return false;
    }
}
