package rai.xfuccy;

/*
*  A fuzzy system: inputs, crisp or fuzzy, in; one output per inference method out
*/
public interface FuzzyInferenceEngine {

    /**
     * This returns the defuzzified outputs for crisp inputs.
     */
    double[] crispInference(double[] input);

    /**
     * This returns the defuzzified outputs for fuzzy inputs.
     */
    double[] crispInference(MembershipFunction[] input);

    /**
     * This returns the output fuzzy sets for crisp inputs.
     */
    MembershipFunction[] fuzzyInference(double[] input);

    /**
     * This returns the output fuzzy sets for fuzzy inputs.
     */
    MembershipFunction[] fuzzyInference(MembershipFunction[] input);
}
