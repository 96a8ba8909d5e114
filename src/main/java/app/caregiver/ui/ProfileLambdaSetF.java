/*
 * Holds one shared n2.a_2 built from FormFieldContent's battery badge content.
 */
package app.caregiver.ui;

public abstract class ProfileLambdaSetF {

    public static final n2.a_2 defaultLambda = new n2.a_2(-273794258, FormFieldContent.Companion.getBatteryBadge(), false);
}
