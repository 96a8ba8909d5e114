/*
 * Holds one shared n2.a_2 built from QuameRexContent2.historyEmpty.
 */
package app.caregiver.ui;

public abstract class ProfileLambdaSetA {
    public static final n2.a_2 defaultLambda = new n2.a_2(-1701870745, QuameRexContent2.historyEmpty, false);
}
