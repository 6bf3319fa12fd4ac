/*
 * Checks the door controller's fuzzy engine directly, with the crowd and the temperature gap as
 * its two inputs and three times as its output. It covers the crisp times for calm and large-gap
 * inputs, shows that singleton inputs give exactly the crisp result, that fuzzy inputs about a
 * value fall in the same ranges, and where the output sets peak.
 */
package rai.xfuccy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlDePuertaTest {

    private final FuzzyInferenceEngine engine = new ControlDePuerta();

    /** A triangle of half-width 2 around c, a fuzzy "about c". */
    private static MembershipFunction about(double c) {
        // about(0) is 1 at 0, 0.5 at plus or minus 1, and 0 from plus or minus 2 outward.
        return x -> Math.max(0, 1 - Math.abs(x - c) / 2);
    }

    @Test
    public void crispTimesFollowTheRuleTable() {
        // Few people and no gap fire Alto, whose centre of gravity over 0..30 is 20 s.
        double[] calm = engine.crispInference(new double[] {0, 0});
        // All three outputs are expected at the same 20 s, within 0.1.
        assertArrayEquals(new double[] {20, 20, 20}, calm, 0.1);
        // A large gap fires Bajo, a bell at 0 s.
        for (double t : engine.crispInference(new double[] {0, 25})) {
            assertTrue("large gap gives " + t, t < 2);
        }
    }

    @Test
    public void fuzzyInputsGoThroughTheSampledComparisons() {
        double[] crisp = engine.crispInference(new double[] {6, 12});
        double[] singletons = engine.crispInference(new MembershipFunction[] {
            new FuzzySingleton(6), new FuzzySingleton(12)});
        // Zero tolerance: singleton inputs must give the very same numbers as crisp inputs.
        assertArrayEquals(crisp, singletons, 0);

        double[] noGap = engine.crispInference(new MembershipFunction[] {about(0), about(0)});
        double[] largeGap = engine.crispInference(new MembershipFunction[] {about(0), about(25)});
        for (int i = 0; i < 3; i++) {
            // A fuzzy no-gap input spreads over nearby values, so only a range of 15 to 30 s is
            // asked for instead of the crisp 20.
            assertTrue("about no gap gives " + noGap[i], noGap[i] > 15 && noGap[i] < 30);
            assertTrue("about a large gap gives " + largeGap[i], largeGap[i] < 2);
        }
    }

    @Test
    public void fuzzyInferencePeaksWhereTheFiredRulesPoint() {
        MembershipFunction[] largeGap = engine.fuzzyInference(new double[] {0, 25});
        MembershipFunction[] noGap = engine.fuzzyInference(new MembershipFunction[] {
            new FuzzySingleton(0), new FuzzySingleton(0)});
        // One output set per time, in the order Pot, Min, Leiz.
        assertEquals(3, largeGap.length);
        for (int i = 0; i < 3; i++) {
            // A large gap must weigh 0 s above 20 s, and no gap must weigh 30 s above 0 s.
            assertTrue(largeGap[i].compute(0) > largeGap[i].compute(20));
            assertTrue(noGap[i].compute(30) > noGap[i].compute(0));
        }
    }
}
