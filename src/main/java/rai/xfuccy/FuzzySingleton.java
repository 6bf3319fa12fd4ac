package rai.xfuccy;

/*
*  A crisp value seen as a fuzzy set
*/
public class FuzzySingleton implements MembershipFunction {

    private double value;

    public FuzzySingleton(double value) {
        super();
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    /**
     * The degree is 1 at the value itself and 0 anywhere else.
     */
    public double compute(double x) {
        // Exact comparison, so an x off by even the smallest amount gets 0.
        return (x == value ? 1.0 : 0.0);
    }
}
