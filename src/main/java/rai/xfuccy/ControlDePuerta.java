/*
 * Evaluates one fuzzy rule base three times, once each under minimum, product and Lukasiewicz
 * connectives, and returns one door-time output per run in the order product, minimum,
 * Lukasiewicz. Each public inference method wraps or takes two inputs and passes them to RL_Pro,
 * RL_Min and RL_Lukasiewicz. Each of those builds fresh label objects, gives each of twelve rules
 * a firing degree by AND-ing two membership matches, and records the degree with the rule's output
 * label in an OutputMembershipFunction. The crisp methods then reduce each aggregated output to a
 * number with a sampled centroid. Nothing is kept between calls, since every rule method allocates
 * its own objects.
 */
package rai.xfuccy;

/*
*  Implements FuzzyInferenceEngine "ControlDePuerta"
*/
public class ControlDePuerta implements FuzzyInferenceEngine {

    /*
    * Generic classes
    */
    private abstract class InnerMembershipFunction {

        /**
         * Universe bounds and sampling step used by every generic comparison loop below; each
         * subclass constructor sets them. The step must be positive, or the loops that add or
         * subtract it never reach their bound.
         */
        double min, max, step;

        /**
         * Returns the i-th shape parameter; the subclasses here return 0.0 for an index they do
         * not know.
         */
        abstract double param(int i);

        /**
         * Default peak position; the bell and isosceles labels override it, while the sigma label
         * keeps this 0.
         */
        double center() {
            return 0;
        }

        double basis() {
            return 0;
        }

        /**
         * Membership degree of a crisp point x, in the range 0 to 1 for the shapes defined here.
         */
        abstract double isEqual(double x);

        /**
         * Takes the largest membership found on grid points from max down to x, i.e. the supremum
         * over the part of the universe at or above x. The grid is aligned to max, not to x, and
         * if x is above max the loop never runs and the result is 0.
         */
        double isSmallerOrEqual(double x) {
            double y, m, degree = 0;
            for (y = max; y >= x; y -= step) {
                if ((m = isEqual(y)) > degree) {
                    degree = m;
                }
            }
            return degree;
        }

        /**
         * Mirror of isSmallerOrEqual: the largest membership on grid points from min up to x,
         * aligned to min, and 0 when x is below min.
         */
        double isGreaterOrEqual(double x) {
            double y, m, degree = 0;
            for (y = min; y <= x; y += step) {
                if ((m = isEqual(y)) > degree) {
                    degree = m;
                }
            }
            return degree;
        }

        /**
         * Sup-min match of another fuzzy set against this label, the degree used as each rule
         * antecedent. A singleton reduces to a pointwise lookup. A discrete output uses its
         * (position, degree) pairs. Any other set is sampled on this label's own min, max and
         * step, not on the other set's grid.
         */
        double isEqual(MembershipFunction mf) {
            double x, mu1, mu2, minmu, degree;

            if (mf instanceof FuzzySingleton) {
                return isEqual(((FuzzySingleton) mf).getValue());
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = isEqual(val[i][0]);
                        // Column 0 holds the singleton position and column 1 its rule degree, as
                        // filled by getDiscreteValues; each pair counts as min(label membership at
                        // the position, pair degree).
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            // General case: maximum over the grid of min(mf(x), this(x)). Two bells that cross at
            // height 0.6 give 0.6.
            degree = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = isEqual(x);
                minmu = (mu1 < mu2 ? mu1 : mu2);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Degree that mf is at or above this label. The grid is walked upward so that greq, a
         * running maximum, equals the label's supremum over all points at or below the current x.
         * That running value is then intersected with mf(x). Walking in the other direction would
         * break the running maximum.
         */
        double isGreaterOrEqual(MembershipFunction mf) {
            double x, mu1, mu2, minmu, degree, greq;

            if (mf instanceof FuzzySingleton) {
                return isGreaterOrEqual(((FuzzySingleton) mf).getValue());
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = isGreaterOrEqual(val[i][0]);
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            // greq starts at 0 so that points below the label's support add nothing until the
            // label first rises.
            degree = 0;
            greq = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = isEqual(x);
                if (mu2 > greq) {
                    greq = mu2;
                }
                minmu = (mu1 < greq ? mu1 : greq);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Mirror of isGreaterOrEqual. The walk runs downward from max, so smeq is the label's
         * supremum over all points at or above x before it is intersected with mf(x).
         */
        double isSmallerOrEqual(MembershipFunction mf) {
            double x, mu1, mu2, minmu, degree, smeq;

            if (mf instanceof FuzzySingleton) {
                return isSmallerOrEqual(((FuzzySingleton) mf).getValue());
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = isSmallerOrEqual(val[i][0]);
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            smeq = 0;
            for (x = max; x >= min; x -= step) {
                mu1 = mf.compute(x);
                mu2 = isEqual(x);
                if (mu2 > smeq) {
                    smeq = mu2;
                }
                minmu = (mu1 < smeq ? mu1 : smeq);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Strict greater: builds the same downward running maximum as isSmallerOrEqual, then
         * complements it with op.not before the intersection. Example: with a running maximum of
         * 0.3 the complement is 0.7, so mf(x)=0.9 contributes 0.7.
         */
        double isGreater(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, gr, minmu, degree, smeq;

            if (mf instanceof FuzzySingleton) {
                // Singleton shortcut: the complement of the crisp smaller-or-equal degree at the
                // singleton's value.
                return op.not(isSmallerOrEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.not(isSmallerOrEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            smeq = 0;
            for (x = max; x >= min; x -= step) {
                mu1 = mf.compute(x);
                mu2 = isEqual(x);
                if (mu2 > smeq) {
                    smeq = mu2;
                }
                gr = op.not(smeq);
                minmu = (mu1 < gr ? mu1 : gr);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Strict smaller: an upward running maximum, as in isGreaterOrEqual, complemented with
         * op.not before taking min with mf(x).
         */
        double isSmaller(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, sm, minmu, degree, greq;

            if (mf instanceof FuzzySingleton) {
                return op.not(isGreaterOrEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.not(isGreaterOrEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            greq = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = isEqual(x);
                if (mu2 > greq) {
                    greq = mu2;
                }
                sm = op.not(greq);
                minmu = (mu1 < sm ? mu1 : sm);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Not-equal: the label's pointwise membership is complemented with op.not before the
         * sup-min step, so mf overlaps wherever the label is low.
         */
        double isNotEqual(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, minmu, degree;

            if (mf instanceof FuzzySingleton) {
                return op.not(isEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.not(isEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = op.not(isEqual(x));
                minmu = (mu1 < mu2 ? mu1 : mu2);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Approximately-equal: applies the operator set's moreorless hedge (a square root in every
         * set here) to the label's membership before the sup-min step. Example: membership 0.25
         * becomes 0.5.
         */
        double isApproxEqual(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, minmu, degree;

            if (mf instanceof FuzzySingleton) {
                return op.moreorless(isEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.moreorless(isEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = op.moreorless(isEqual(x));
                minmu = (mu1 < mu2 ? mu1 : mu2);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Very-equal: applies the very hedge (a square in every set here) to the label's
         * membership, so 0.5 becomes 0.25 before the sup-min step.
         */
        double isVeryEqual(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, minmu, degree;

            if (mf instanceof FuzzySingleton) {
                return op.very(isEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.very(isEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = op.very(isEqual(x));
                minmu = (mu1 < mu2 ? mu1 : mu2);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }

        /**
         * Slightly-equal: applies the slightly hedge 4x(1-x), which peaks at 1 where the label's
         * membership is 0.5 and is 0 where it is 0 or 1.
         */
        double isSlightlyEqual(MembershipFunction mf, InnerOperatorset op) {
            double x, mu1, mu2, minmu, degree;

            if (mf instanceof FuzzySingleton) {
                return op.slightly(isEqual(((FuzzySingleton) mf).getValue()));
            }

            if (mf instanceof OutputMembershipFunction) {
                if (((OutputMembershipFunction) mf).isDiscrete()) {
                    double val[][] = ((OutputMembershipFunction) mf).getDiscreteValues();
                    double m, deg = 0;
                    for (int i = 0; i < val.length; i++) {
                        m = op.slightly(isEqual(val[i][0]));
                        minmu = m < val[i][1] ? m : val[i][1];
                        if (deg < minmu) {
                            deg = minmu;
                        }
                    }
                    return deg;
                }
            }

            degree = 0;
            for (x = min; x <= max; x += step) {
                mu1 = mf.compute(x);
                mu2 = op.slightly(isEqual(x));
                minmu = (mu1 < mu2 ? mu1 : mu2);
                if (degree < minmu) {
                    degree = minmu;
                }
            }
            return degree;
        }
    }

    /**
     * Bundle of fuzzy connectives passed to labels and outputs. The three subclasses here differ
     * only in and and or. also, imp, not, the hedges and the centroid defuzzifier are written
     * identically in each.
     */
    private abstract class InnerOperatorset {

        abstract double and(double x, double y);

        abstract double or(double x, double y);

        /**
         * Aggregation of rule conclusions into one output membership.
         */
        abstract double also(double x, double y);

        /**
         * Implication: shapes a conclusion's label by the rule's firing degree.
         */
        abstract double imp(double x, double y);

        abstract double not(double x);

        abstract double very(double x);

        abstract double moreorless(double x);

        abstract double slightly(double x);

        /**
         * Turns an aggregated output into one crisp number.
         */
        abstract double defuz(OutputMembershipFunction mf);
    }

    /**
     * One fired rule: its firing degree plus the output label it points to. compute(x) clips the
     * label by the degree through op.imp, which is min in all three sets here.
     */
    private class InnerConclusion {

        private double degree;
        private InnerMembershipFunction mf;
        private InnerOperatorset op;

        InnerConclusion(double degree, InnerMembershipFunction mf, InnerOperatorset op) {
            super();
            this.op = op;
            this.degree = degree;
            this.mf = mf;
        }

        public double degree() {
            return degree;
        }

        public double compute(double x) {
            // Example: degree 0.4 against a label value of 0.9 at x gives min(0.4, 0.9) = 0.4.
            return op.imp(degree, mf.isEqual(x));
        }

        public double center() {
            return mf.center();
        }

        public double basis() {
            return mf.basis();
        }

        public double param(int i) {
            return mf.param(i);
        }

        public double min() {
            return mf.min;
        }

        public double max() {
            return mf.max;
        }

        public double step() {
            return mf.step;
        }

        /**
         * Counts a conclusion as a singleton only when its label's runtime class name has this
         * ending. None of the three label classes in this file has such a name, so conclusions
         * built by the rule methods here are never singletons.
         */
        public boolean isSingleton() {
            return mf.getClass().getName().endsWith("MF_xfl_singleton");
        }
    }

    /**
     * Aggregated output of a rule base. set(size, op, input) must be called first to size the
     * conclusion array and store the operator set. set(pos, degree, label) then fills each slot,
     * and compute and defuzzify read the filled array. With the default empty array, compute fails
     * on conc[0].
     */
    private class OutputMembershipFunction implements MembershipFunction {

        public InnerConclusion[] conc = new InnerConclusion[0];
        /**
         * Crisp inputs recorded by the rule method; a slot stays 0 when that input was not a
         * singleton.
         */
        public double[] input;
        private InnerOperatorset op;

        OutputMembershipFunction() {
            super();
        }

        /**
         * Replaces any earlier conclusions with a new array of nulls. Every slot must be filled
         * before compute, or a null slot throws.
         */
        public void set(int size, InnerOperatorset op, double[] input) {
            this.input = input;
            this.op = op;
            conc = new InnerConclusion[size];
        }

        /**
         * Uses the operator set stored by the sizing call, so it must follow that call.
         */
        public void set(int pos, double dg, InnerMembershipFunction imf) {
            conc[pos] = new InnerConclusion(dg, imf, op);
        }

        /**
         * Folds each conclusion's clipped value at x with op.also, which is max here. Example:
         * conclusions giving 0.3 and 0.6 at x aggregate to 0.6.
         */
        public double compute(double x) {
            double dom = conc[0].compute(x);
            for (int i = 1; i < conc.length; i++) {
                dom = op.also(dom, conc[i].compute(x));
            }
            return dom;
        }

        public double defuzzify() {
            return op.defuz(this);
        }

        /**
         * Bounds and step come from the first conclusion only. In the rule methods every
         * conclusion is a TiempoEspera label, so all share 0 to 30 with step 30/255.
         */
        public double min() {
            return conc[0].min();
        }

        public double max() {
            return conc[0].max();
        }

        public double step() {
            return conc[0].step();
        }

        /**
         * True only when every conclusion is a singleton, and so also true for an empty array.
         */
        public boolean isDiscrete() {
            for (int i = 0; i < conc.length; i++) {
                if (!conc[i].isSingleton()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * One row per conclusion: the label's first parameter as position and the rule's firing
         * degree as weight.
         */
        public double[][] getDiscreteValues() {
            double[][] value = new double[conc.length][2];
            for (int i = 0; i < conc.length; i++) {
                value[i][0] = conc[i].param(0);
                value[i][1] = conc[i].degree();
            }
            return value;
        }
    }

    /**
     * Logistic label 1/(1+exp((center-x)/spread)). A positive spread makes it rise with x and a
     * negative one makes it fall, and it is 0.5 at center.
     */
    private class MF_xfl_sigma extends InnerMembershipFunction {

        double center;
        double spread;

        MF_xfl_sigma(double min, double max, double step, double[] param) {
            super();
            this.min = min;
            this.max = max;
            this.step = step;

            center = param[0];
            spread = param[1];
        }

        @Override
        double param(int i) {
            switch (i) {
                case 0:
                    return center;
                case 1:
                    return spread;
            }
            return 0.0;
        }

        @Override
        double isEqual(double x) {
            // Example: Poco has center 10 and spread -2. x=14 gives exp(2)≈7.39 and so ≈0.119; x=6
            // gives exp(-2)≈0.135 and so ≈0.881.
            return 1 / (1 + Math.exp((center - x) / spread));
        }

        @Override
        double isGreaterOrEqual(double x) {
            // A rising curve is monotone, so the supremum up to x is its value at x. A falling
            // curve peaks at min, so min is used. This gives the same result as the generic grid
            // scan without looping.
            double y = spread > 0 ? x : min;
            return 1 / (1 + Math.exp((center - y) / spread));

        }

        @Override
        double isSmallerOrEqual(double x) {
            // Mirror of the above: a falling curve's supremum above x is its value at x, while a
            // rising curve's is at max.
            double y = spread < 0 ? x : max;
            return 1 / (1 + Math.exp((center - y) / spread));
        }
    }

    /**
     * Gaussian label exp(-(center-x)²/spread²), equal to 1 at center. The spread is also reported
     * as its basis.
     */
    private class MF_xfl_bell extends InnerMembershipFunction {

        double center;
        double spread;

        MF_xfl_bell(double min, double max, double step, double[] param) {
            super();
            this.min = min;
            this.max = max;
            this.step = step;

            center = param[0];
            spread = param[1];
        }

        @Override
        double param(int i) {
            switch (i) {
                case 0:
                    return center;
                case 1:
                    return spread;
            }
            return 0.0;
        }

        @Override
        double isEqual(double x) {
            // Example: Medio of PasoXMinuto (center 15, spread 7) at x=22 gives
            // exp(-49/49)=exp(-1)≈0.368.
            return Math.exp(-(center - x) * (center - x) / (spread * spread));
        }

        @Override
        double isGreaterOrEqual(double x) {
            // Any x past the peak has the peak at or below it, so the supremum is 1. At x equal to
            // center the formula below also yields 1.
            if (x > center) {
                return 1;
            }
            return Math.exp(-(x - center) * (x - center) / (spread * spread));
        }

        @Override
        double isSmallerOrEqual(double x) {
            // Any x before the peak has the peak at or above it, so the supremum is 1.
            if (x < center) {
                return 1;
            }
            return Math.exp(-(x - center) * (x - center) / (spread * spread));
        }

        @Override
        double center() {
            return center;
        }

        @Override
        double basis() {
            return spread;
        }
    }

    /**
     * Triangle label with its apex 1 at center, falling linearly to 0 at center±spread and 0
     * outside that interval.
     */
    private class MF_xfl_isosceles extends InnerMembershipFunction {

        double center;
        double spread;

        MF_xfl_isosceles(double min, double max, double step, double[] param) {
            super();
            this.min = min;
            this.max = max;
            this.step = step;

            center = param[0];
            spread = param[1];
        }

        @Override
        double param(int i) {
            switch (i) {
                case 0:
                    return center;
                case 1:
                    return spread;
            }
            return 0.0;
        }

        @Override
        double isEqual(double x) {
            if ((x < center - spread) || (x > center + spread)) {
                return 0.0;
            }
            // Example: Alto of TiempoEspera (center 30, spread 30) gives (15-30+30)/30 = 0.5 at
            // x=15, 0 at x=0 and 1 at x=30.
            return (x < center ? (x - center + spread) / spread : (center - x + spread) / spread);
        }

        @Override
        double isGreaterOrEqual(double x) {
            if (x < center - spread) {
                return 0.0;
            }
            // Left ramp up to the apex, then a plateau at 1, because the apex lies at or below any
            // x past center.
            return (x < center ? (x - center) / spread + 1 : 1);
        }

        @Override
        double isSmallerOrEqual(double x) {
            if (x > center + spread) {
                return 0.0;
            }
            // Right ramp mirrored: 1 up to center, then falling to 0 at center+spread.
            return (x > center ? (center - x) / spread + 1 : 1);
        }

        @Override
        double center() {
            return center;
        }

        @Override
        double basis() {
            return spread;
        }
    }

    /**
     * Min/max connectives: AND is min, OR is max, and the same min clipping and max aggregation
     * are used for inference.
     */
    private class OP_Minimo extends InnerOperatorset {

        private OP_Minimo() {
            super();
        }

        double and(double x, double y) {
            return x < y ? x : y;
        }

        double or(double x, double y) {
            return x > y ? x : y;
        }

        double also(double x, double y) {
            return x > y ? x : y;
        }

        double imp(double x, double y) {
            return x < y ? x : y;
        }

        double not(double x) {
            return 1 - x;
        }

        /**
         * The very hedge squares a degree: 0.6 becomes 0.36.
         */
        double very(double x) {
            return Math.pow(x, 2.0);
        }

        /**
         * The moreorless hedge takes a square root: 0.36 becomes 0.6.
         */
        double moreorless(double x) {
            return Math.pow(x, 1 / 2.0);
        }

        double slightly(double x) {
            return 4 * x * (1 - x);
        }

        /**
         * Centroid over the sampled grid, sum(x·m)/sum(m). When every sampled membership is 0 (no
         * rule fired), it falls back to the midpoint, 15 for the 0 to 30 output universe.
         */
        double defuz(OutputMembershipFunction mf) {
            double m, x;
            double min = mf.min();
            double max = mf.max();
            double step = mf.step();
            double num = 0;
            double denom = 0;

            for (x = min; x <= max; x += step) {
                m = mf.compute(x);
                num += (x * m);
                denom += m;
            }
            if (denom == 0) {
                return (min + max) / 2;
            }
            return num / denom;
        }
    }

    /**
     * Product connectives: AND is x·y and OR is the probabilistic sum. Example: 0.5 and 0.4 give
     * 0.2 for AND and 0.7 for OR. Implication and aggregation stay min and max.
     */
    private class OP_Producto extends InnerOperatorset {

        private OP_Producto() {
            super();
        }

        double and(double x, double y) {
            return x * y;
        }

        double or(double x, double y) {
            return x + y - (x * y);
        }

        double also(double x, double y) {
            return x > y ? x : y;
        }

        double imp(double x, double y) {
            return x < y ? x : y;
        }

        double not(double x) {
            return 1 - x;
        }

        double very(double x) {
            return Math.pow(x, 2.0);
        }

        double moreorless(double x) {
            return Math.pow(x, 1 / 2.0);
        }

        double slightly(double x) {
            return 4 * x * (1 - x);
        }

        double defuz(OutputMembershipFunction mf) {
            double m, x;
            double min = mf.min();
            double max = mf.max();
            double step = mf.step();
            double num = 0;
            double denom = 0;

            for (x = min; x <= max; x += step) {
                m = mf.compute(x);
                num += (x * m);
                denom += m;
            }
            if (denom == 0) {
                return (min + max) / 2;
            }
            return num / denom;
        }
    }

    /**
     * Lukasiewicz connectives: AND is max(0, x+y-1) and OR is min(1, x+y). Example: 0.7 AND 0.6
     * gives 0.3, but 0.4 AND 0.5 gives 0, so weak antecedents fire nothing.
     */
    private class OP_Lukasiewicz extends InnerOperatorset {

        private OP_Lukasiewicz() {
            super();
        }

        double and(double x, double y) {
            if (x + y - 1 > 0) {
                return x + y - 1;
            }
            return 0;
        }

        double or(double x, double y) {
            if (x + y < 1) {
                return x + y;
            }
            return 1;
        }

        double also(double x, double y) {
            return x > y ? x : y;
        }

        double imp(double x, double y) {
            return x < y ? x : y;
        }

        double not(double x) {
            return 1 - x;
        }

        double very(double x) {
            return Math.pow(x, 2.0);
        }

        double moreorless(double x) {
            return Math.pow(x, 1 / 2.0);
        }

        double slightly(double x) {
            return 4 * x * (1 - x);
        }

        double defuz(OutputMembershipFunction mf) {
            double m, x;
            double min = mf.min();
            double max = mf.max();
            double step = mf.step();
            double num = 0;
            double denom = 0;

            for (x = min; x <= max; x += step) {
                m = mf.compute(x);
                num += (x * m);
                denom += m;
            }
            if (denom == 0) {
                return (min + max) / 2;
            }
            return num / denom;
        }
    }

    /*
    * Classes for the variable types used in the rules
    */
    private class TP_PasoXMinuto {

        /**
         * Universe 0 to 60 sampled in 59 steps of 60/59≈1.017, giving about 60 grid points for the
         * generic matching loops.
         */
        private double min = 0;
        private double max = 60;
        private double step = (max - min) / 59;

        /**
         * Parameter pairs are {center, spread}. Poco is a falling logistic at 10, Medio a bell at
         * 15 and Mucho a rising logistic at 30.
         */
        double[] _p_Poco = {10, -2};
        double[] _p_Medio = {15, 7};
        double[] _p_Mucho = {30, 7};

        MF_xfl_sigma Poco;
        MF_xfl_bell Medio;
        MF_xfl_sigma Mucho;

        private TP_PasoXMinuto() {
            super();
            Poco = new MF_xfl_sigma(min, max, step, _p_Poco);
            Medio = new MF_xfl_bell(min, max, step, _p_Medio);
            Mucho = new MF_xfl_sigma(min, max, step, _p_Mucho);

        }
    }

    private class TP_TiempoEspera {

        /**
         * Output universe 0 to 30 sampled in 255 steps, about 256 points. The defuzzifier scans
         * this grid because every conclusion uses these labels.
         */
        private double min = 0;
        private double max = 30;
        private double step = (max - min) / 255;

        /**
         * Bells centred at 0, 2, 4 and 6 with Moderado wider, plus Alto as a triangle whose apex
         * sits at the top of the universe, 30, and whose foot reaches 0.
         */
        double[] _p_Bajo = {0, 1};
        double[] _p_Leve = {2, 1};
        double[] _p_Medio = {4, 1};
        double[] _p_Moderado = {6, 2};
        double[] _p_Alto = {30, 30};

        MF_xfl_bell Bajo;
        MF_xfl_bell Leve;
        MF_xfl_bell Medio;
        MF_xfl_bell Moderado;
        MF_xfl_isosceles Alto;

        private TP_TiempoEspera() {
            super();
            Bajo = new MF_xfl_bell(min, max, step, _p_Bajo);
            Leve = new MF_xfl_bell(min, max, step, _p_Leve);
            Medio = new MF_xfl_bell(min, max, step, _p_Medio);
            Moderado = new MF_xfl_bell(min, max, step, _p_Moderado);
            Alto = new MF_xfl_isosceles(min, max, step, _p_Alto);

        }
    }

    private class TP_DifTemperatura {

        /**
         * Universe 0 to 30 in 255 steps, the same grid as the output type.
         */
        private double min = 0;
        private double max = 30;
        private double step = (max - min) / 255;

        /**
         * Bells at 0, 10 and 15 with spread 5, and Alta as a logistic rising through 20 with
         * spread 3.
         */
        double[] _p_Poca = {0, 5};
        double[] _p_LBaja = {10, 5};
        double[] _p_LAlta = {15, 5};
        double[] _p_Alta = {20, 3};

        MF_xfl_bell Poca, LBaja, LAlta;
        MF_xfl_sigma Alta;

        private TP_DifTemperatura() {
            super();
            Poca = new MF_xfl_bell(min, max, step, _p_Poca);
            LBaja = new MF_xfl_bell(min, max, step, _p_LBaja);
            LAlta = new MF_xfl_bell(min, max, step, _p_LAlta);
            Alta = new MF_xfl_sigma(min, max, step, _p_Alta);

        }
    }

    /**
     * Minimum-based run of the rule base. Each rule's firing degree is the min of the two
     * antecedent matches, and its output label is clipped at that degree and max-aggregated.
     * Example: Personas singleton 10 and DifTemp singleton 5 give Poco 0.5 and Poca exp(-1)≈0.368,
     * so the first rule fires at 0.368.
     */
    private MembershipFunction[] RL_Min(MembershipFunction Personas, MembershipFunction DifTemp) {

        MembershipFunction[] _output;
        double _rl;
        double[] _input = new double[2];
        OutputMembershipFunction TE;
        TP_PasoXMinuto _t_Personas;
        TP_DifTemperatura _t_DifTemp;
        TP_TiempoEspera _t_TE;
        OP_Minimo _op = new OP_Minimo();

        // Only singleton inputs are recorded; a non-singleton leaves its slot at 0, but its full
        // shape still reaches the matching calls below.
        if (Personas instanceof FuzzySingleton) {
            _input[0] = ((FuzzySingleton) Personas).getValue();
        }
        if (DifTemp instanceof FuzzySingleton) {
            _input[1] = ((FuzzySingleton) DifTemp).getValue();
        }

        TE = new OutputMembershipFunction();

        // The size must equal the number of rules below. An extra rule would index past the array,
        // and one fewer would leave a null slot that makes compute throw.
        TE.set(12, _op, _input);

        // Fresh label objects on every call, so concurrent or repeated calls share no label state.
        _t_Personas = new TP_PasoXMinuto();

        _t_DifTemp = new TP_DifTemperatura();

        _t_TE = new TP_TiempoEspera();

        int _i_TE = 0;

        // Rule table, rows by Personas then columns Poca, LBaja, LAlta, Alta: Poco gives Alto,
        // Medio, Leve, Bajo; Medio gives Alto, Moderado, Leve, Bajo; Mucho gives Alto, Moderado,
        // Medio, Bajo. The slot index follows this order.
        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        // Wrapped in a one-element array; callers read index 0.
        _output = new MembershipFunction[1];
        _output[0] = TE;
        return _output;
    }

    /**
     * Same twelve-rule table as RL_Min, run with product connectives, so a change to the table
     * must be made in all three rule methods. Example: Personas 10 and DifTemp 5 fire the first
     * rule at 0.5·0.368≈0.184, where minimum gives 0.368.
     */
    private MembershipFunction[] RL_Pro(MembershipFunction Personas, MembershipFunction DifTemp) {

        MembershipFunction[] _output;
        double _rl;
        double[] _input = new double[2];
        OutputMembershipFunction TE;
        TP_PasoXMinuto _t_Personas;
        TP_DifTemperatura _t_DifTemp;
        TP_TiempoEspera _t_TE;
        OP_Producto _op = new OP_Producto();

        if (Personas instanceof FuzzySingleton) {
            _input[0] = ((FuzzySingleton) Personas).getValue();
        }
        if (DifTemp instanceof FuzzySingleton) {
            _input[1] = ((FuzzySingleton) DifTemp).getValue();
        }

        TE = new OutputMembershipFunction();

        // Twelve slots, one per rule below, with the same ordering constraint as in RL_Min.
        TE.set(12, _op, _input);

        _t_Personas = new TP_PasoXMinuto();

        _t_DifTemp = new TP_DifTemperatura();

        _t_TE = new TP_TiempoEspera();

        int _i_TE = 0;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _output = new MembershipFunction[1];
        _output[0] = TE;
        return _output;
    }

    /**
     * Same table under Lukasiewicz connectives. Example: Personas 10 and DifTemp 5 fire the first
     * rule at max(0, 0.5+0.368-1) = 0, so with these inputs that rule adds nothing to the output.
     */
    private MembershipFunction[] RL_Lukasiewicz(MembershipFunction Personas, MembershipFunction DifTemp) {

        MembershipFunction[] _output;
        double _rl;
        double[] _input = new double[2];
        OutputMembershipFunction TE;
        TP_PasoXMinuto _t_Personas;
        TP_DifTemperatura _t_DifTemp;
        TP_TiempoEspera _t_TE;
        OP_Lukasiewicz _op = new OP_Lukasiewicz();

        if (Personas instanceof FuzzySingleton) {
            _input[0] = ((FuzzySingleton) Personas).getValue();
        }
        if (DifTemp instanceof FuzzySingleton) {
            _input[1] = ((FuzzySingleton) DifTemp).getValue();
        }

        TE = new OutputMembershipFunction();

        // Twelve slots again; every rule below must fill exactly one.
        TE.set(12, _op, _input);

        _t_Personas = new TP_PasoXMinuto();

        _t_DifTemp = new TP_DifTemperatura();

        _t_TE = new TP_TiempoEspera();

        int _i_TE = 0;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Poco.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Leve);
        _i_TE++;

        _rl = _op.and(_t_Personas.Medio.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Poca.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Alto);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LBaja.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Moderado);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.LAlta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Medio);
        _i_TE++;

        _rl = _op.and(_t_Personas.Mucho.isEqual(Personas), _t_DifTemp.Alta.isEqual(DifTemp));
        TE.set(_i_TE, _rl, _t_TE.Bajo);
        _i_TE++;

        _output = new MembershipFunction[1];
        _output[0] = TE;
        return _output;
    }

    /*
     * Methods for FuzzyInferenceEngine
     */
    public double[] crispInference(double[] _input) {
        // values stored in _input:
        // Transito: (0,60)
        // Temperatura: (0,30)

        MembershipFunction Transito = new FuzzySingleton(_input[0]);
        // Both crisp inputs are wrapped as singletons, so each antecedent match reduces to a
        // single pointwise membership lookup. The array needs at least two elements.
        MembershipFunction Temperatura = new FuzzySingleton(_input[1]);
        MembershipFunction TiempoPuertaProducto;
        MembershipFunction TiempoPuertaMinimo;
        MembershipFunction TiempoPuertaLuckasiewicz;
        MembershipFunction[] _call;
        double[] _output;

        //get systems' rule results
        _call = RL_Pro(Transito, Temperatura);
        // Runs the three rule bases in the order product, minimum, Lukasiewicz, which fixes the
        // output index of each.
        TiempoPuertaProducto = _call[0];
        _call = RL_Min(Transito, Temperatura);
        TiempoPuertaMinimo = _call[0];
        _call = RL_Lukasiewicz(Transito, Temperatura);
        TiempoPuertaLuckasiewicz = _call[0];

        // Index 0 holds the product result, 1 the minimum result and 2 the Lukasiewicz result.
        _output = new double[3];
        if (TiempoPuertaProducto instanceof FuzzySingleton) {
            _output[0] = ((FuzzySingleton) TiempoPuertaProducto).getValue();
        } else {
            // The rule methods here always return an OutputMembershipFunction, so this centroid
            // branch is the one taken for their results.
            _output[0] = ((OutputMembershipFunction) TiempoPuertaProducto).defuzzify();
        }
        if (TiempoPuertaMinimo instanceof FuzzySingleton) {
            _output[1] = ((FuzzySingleton) TiempoPuertaMinimo).getValue();
        } else {
            _output[1] = ((OutputMembershipFunction) TiempoPuertaMinimo).defuzzify();
        }
        if (TiempoPuertaLuckasiewicz instanceof FuzzySingleton) {
            _output[2] = ((FuzzySingleton) TiempoPuertaLuckasiewicz).getValue();
        } else {
            _output[2] = ((OutputMembershipFunction) TiempoPuertaLuckasiewicz).defuzzify();
        }

        return _output;
    }

    /**
     * Same as the crisp-array overload, but takes the inputs as given. A non-singleton input is
     * matched against each label by sup-min over that label's grid rather than by a point lookup.
     * Only the first two elements are read.
     */
    public double[] crispInference(MembershipFunction[] _input) {
        // values stored in _input:
        // Transito: (0,60)
        // Temperatura: (0,30)

        MembershipFunction Transito = _input[0];
        MembershipFunction Temperatura = _input[1];
        MembershipFunction TiempoPuertaProducto;
        MembershipFunction TiempoPuertaMinimo;
        MembershipFunction TiempoPuertaLuckasiewicz;
        MembershipFunction[] _call;
        double[] _output;

        //get systems' rule results
        _call = RL_Pro(Transito, Temperatura);
        TiempoPuertaProducto = _call[0];
        _call = RL_Min(Transito, Temperatura);
        TiempoPuertaMinimo = _call[0];
        _call = RL_Lukasiewicz(Transito, Temperatura);
        TiempoPuertaLuckasiewicz = _call[0];

        // Same index order as the other crisp overload: product, minimum, Lukasiewicz.
        _output = new double[3];
        if (TiempoPuertaProducto instanceof FuzzySingleton) {
            _output[0] = ((FuzzySingleton) TiempoPuertaProducto).getValue();
        } else {
            _output[0] = ((OutputMembershipFunction) TiempoPuertaProducto).defuzzify();
        }
        if (TiempoPuertaMinimo instanceof FuzzySingleton) {
            _output[1] = ((FuzzySingleton) TiempoPuertaMinimo).getValue();
        } else {
            _output[1] = ((OutputMembershipFunction) TiempoPuertaMinimo).defuzzify();
        }
        if (TiempoPuertaLuckasiewicz instanceof FuzzySingleton) {
            _output[2] = ((FuzzySingleton) TiempoPuertaLuckasiewicz).getValue();
        } else {
            _output[2] = ((OutputMembershipFunction) TiempoPuertaLuckasiewicz).defuzzify();
        }

        return _output;
    }

    /**
     * Runs the three rule bases on wrapped crisp inputs and returns their aggregated outputs
     * without defuzzifying. Callers can still call compute on each output or defuzzify it later;
     * the order is product, minimum, Lukasiewicz.
     */
    public MembershipFunction[] fuzzyInference(double[] _input) {
        // values stored in _input:
        // Transito: (0,60)
        // Temperatura: (0,30)

        MembershipFunction Transito = new FuzzySingleton(_input[0]);
        MembershipFunction Temperatura = new FuzzySingleton(_input[1]);
        MembershipFunction TiempoPuertaProducto;
        MembershipFunction TiempoPuertaMinimo;
        MembershipFunction TiempoPuertaLuckasiewicz;
        MembershipFunction[] _output;

        //get systems' rule results
        MembershipFunction[] _call = RL_Pro(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaProducto = _call[0];
        _call = RL_Min(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaMinimo = _call[0];
        _call = RL_Lukasiewicz(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaLuckasiewicz = _call[0];

        // Each element is the OutputMembershipFunction built by its rule method and keeps its
        // operator set for later compute or defuzzify calls.
        _output = new MembershipFunction[3];
        _output[0] = TiempoPuertaProducto;
        _output[1] = TiempoPuertaMinimo;
        _output[2] = TiempoPuertaLuckasiewicz;
        return _output;
    }

    /**
     * Fuzzy-input, fuzzy-output variant: passes the two given membership functions straight to the
     * rule bases and returns the three aggregated outputs in the same order, without defuzzifying.
     */
    public MembershipFunction[] fuzzyInference(MembershipFunction[] _input) {
        // values stored in _input:
        // Transito: (0,60)
        // Temperatura: (0,30)

        MembershipFunction Transito = _input[0];
        MembershipFunction Temperatura = _input[1];
        MembershipFunction TiempoPuertaProducto;
        MembershipFunction TiempoPuertaMinimo;
        MembershipFunction TiempoPuertaLuckasiewicz;
        MembershipFunction[] _output;

        //get systems' rule results
        MembershipFunction[] _call = RL_Pro(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaProducto = _call[0];
        _call = RL_Min(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaMinimo = _call[0];
        _call = RL_Lukasiewicz(Transito, Temperatura);
        // decompose in output vars
        TiempoPuertaLuckasiewicz = _call[0];

        // Same ordering as fuzzyInference(double[]), so indices line up across all four public
        // methods.
        _output = new MembershipFunction[3];
        _output[0] = TiempoPuertaProducto;
        _output[1] = TiempoPuertaMinimo;
        _output[2] = TiempoPuertaLuckasiewicz;
        return _output;
    }
}
