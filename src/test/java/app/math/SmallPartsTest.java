/*
 * Covers small numeric and value helpers. These are rounding integer division, gcd, saturating
 * multiplication, an integrality test for doubles, time measures that compare across units, and
 * glob patterns with their regex descriptions.
 */
package app.math;

import static java.math.RoundingMode.*;
import static org.junit.Assert.*;

import app.glob.Glob;
import app.math.integral.FloatingPointChecks;
import app.math.integral.LongMath;
import app.privacy.TimeMeasure;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SmallPartsTest {
    @Test
    public void longMathJob() {
        // 7 / 2 is the tie 3.5, and HALF_EVEN picks the even neighbour, 4.
        assertEquals(4, LongMath.divideRounded(7, 2, HALF_EVEN));
        assertEquals(6, LongMath.gcd(12, 18));
        // 2^32 times 2^32 is 2^64, beyond Long.MAX_VALUE, so the product is clamped.
        assertEquals(Long.MAX_VALUE, LongMath.saturatedMultiply(1L << 32, 1L << 32));
        assertTrue(FloatingPointChecks.isIntegral(6.0));
    }

    @Test
    public void divideRoundedFollowsEachModeOnTiesAndNonTies() {
        RoundingMode[] modes = {DOWN, UP, CEILING, FLOOR, HALF_UP, HALF_DOWN, HALF_EVEN};
        // Rows follow args and columns follow modes. The ties tell the three HALF modes apart, and
        // 7/3 and 8/3 show all three agree when the result is not a tie.
        long[][] expected = {
            {3, 4, 4, 3, 4, 3, 4}, {-3, -4, -3, -4, -4, -3, -4}, // 3.5, -3.5
            {2, 3, 3, 2, 3, 2, 2}, {2, 3, 3, 2, 2, 2, 2}, {2, 3, 3, 2, 3, 3, 3}}; // 2.5, 7/3, 8/3
        long[][] args = {{7, 2}, {7, -2}, {5, 2}, {7, 3}, {8, 3}};
        for (int i = 0; i < args.length; i++) {
            for (int m = 0; m < modes.length; m++) {
                assertEquals(expected[i][m], LongMath.divideRounded(args[i][0], args[i][1], modes[m]));
            }
        }
        assertEquals(2, LongMath.divideRounded(6, 3, UNNECESSARY));
        // UNNECESSARY passes 6 / 3 because it divides exactly, and throws for 7 / 2, which would
        // need rounding.
        assertThrows(ArithmeticException.class, () -> LongMath.divideRounded(7, 2, UNNECESSARY));
    }

    @Test
    public void gcdTakesZeroAndRefusesNegatives() {
        assertEquals(9, LongMath.gcd(0, 9));
        assertEquals(0, LongMath.gcd(0, 0));
        assertThrows(IllegalArgumentException.class, () -> LongMath.gcd(4, -2));
    }

    @Test
    public void saturatedMultiplySaturatesBySign() {
        assertEquals(Long.MIN_VALUE, LongMath.saturatedMultiply(-(1L << 40), 1L << 40));
        // The exact product is 2^63, one past Long.MAX_VALUE, so it saturates upward even though
        // one factor is MIN_VALUE.
        assertEquals(Long.MAX_VALUE, LongMath.saturatedMultiply(-1, Long.MIN_VALUE));
        // 3037000500 squared just passes Long.MAX_VALUE while 3037000499 squared fits, so this
        // pair brackets the overflow edge.
        assertEquals(Long.MAX_VALUE, LongMath.saturatedMultiply(3037000500L, 3037000500L));
        assertEquals(-3037000499L * 3037000499L, LongMath.saturatedMultiply(-3037000499L, 3037000499L));
        assertEquals(0, LongMath.saturatedMultiply(0, Long.MIN_VALUE));
    }

    @Test
    public void isIntegralRefusesFractionsAndNonFinite() {
        assertTrue(FloatingPointChecks.isIntegral(-0.0));
        assertFalse(FloatingPointChecks.isIntegral(2.5));
        // The smallest positive double is a fraction, so it is not integral.
        assertFalse(FloatingPointChecks.isIntegral(Double.MIN_VALUE));
        assertFalse(FloatingPointChecks.isIntegral(Double.NaN));
        assertFalse(FloatingPointChecks.isIntegral(Double.NEGATIVE_INFINITY));
    }

    @Test
    public void timeMeasureEqualsAcrossUnits() {
        TimeMeasure second = new TimeMeasure(1, TimeUnit.SECONDS);
        assertEquals(second, new TimeMeasure(1000, TimeUnit.MILLISECONDS));
        assertEquals(second.hashCode(), new TimeMeasure(1000, TimeUnit.MILLISECONDS).hashCode());
        // Equality is judged in the coarser unit, which truncates 1500 µs to 1 ms.
        assertEquals(new TimeMeasure(1, TimeUnit.MILLISECONDS), new TimeMeasure(1500, TimeUnit.MICROSECONDS));
        assertNotEquals(second, new TimeMeasure(1001, TimeUnit.MILLISECONDS));
        assertNotEquals(second, "1s");
    }

    @Test
    public void globGivesPatternAndDescription() {
        assertEquals("*", Glob.ANY.pattern());
        // ANY's regex is a bare .* with no anchors, unlike the glob built below.
        assertEquals("glob \"*\" as regex .*", Glob.ANY.toString());
        Glob<String> glob = new Glob<>("a?\\*");
        assertEquals("a?\\*", glob.pattern());
        // Literal runs are quoted with \Q and \E, ? becomes a dot, the escaped star stays literal,
        // and ^ and $ anchor the whole pattern.
        assertEquals("glob \"a?\\*\" as regex ^\\Qa\\E.\\Q*\\E$", glob.toString());
    }
}
