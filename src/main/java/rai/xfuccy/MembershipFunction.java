package rai.xfuccy;

/*
*  A fuzzy set: the membership degree of each value of its universe
*/
public interface MembershipFunction {

    /**
     * This returns the membership degree at x, from 0 to 1.
     */
    double compute(double x);
}
