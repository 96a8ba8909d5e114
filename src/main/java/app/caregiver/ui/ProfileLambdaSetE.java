/*
 * Holds thirteen shared n2.a_2 instances, created together when the class is first used. Each gets
 * a fixed integer, the content returned by one FormFieldContent companion getter, and false.
 */
package app.caregiver.ui;

public abstract class ProfileLambdaSetE {
    /**
     * Initializers run in declaration order. If any getter throws, class initialization fails and
     * each later access to any field here fails as well.
     */
    public static final n2.a_2 firstLambda = new n2.a_2(1637176032, FormFieldContent.Companion.getProfileBadge(), false);
    public static final n2.a_2 secondLambda = new n2.a_2(-1513326900, FormFieldContent.Companion.getProfileNameLabelField(), false);
    public static final n2.a_2 thirdLambda = new n2.a_2(-218908053, FormFieldContent.Companion.getProfileNamePlaceholderField(), false);
    public static final n2.a_2 fourthLambda = new n2.a_2(-1537705341, FormFieldContent.Companion.getRelationLabelField(), false);
    public static final n2.a_2 fifthLambda = new n2.a_2(1153258082, FormFieldContent.Companion.getRelationPlaceholderField(), false);
    public static final n2.a_2 sixthLambda = new n2.a_2(751771076, FormFieldContent.Companion.getDoctorNotesLabelField(), false);
    public static final n2.a_2 seventhLambda = new n2.a_2(-852232797, FormFieldContent.Companion.getDoctorNotesPlaceholderFieldAlt(), false);
    public static final n2.a_2 eighthLambda = new n2.a_2(2064453015, FormFieldContent.Companion.getDoctorNotesPlaceholderFieldSecond(), false);
    public static final n2.a_2 ninthLambda = new n2.a_2(-2066488159, FormFieldContent.Companion.getDoctorNotesLabelFieldAlt(), false);
    public static final n2.a_2 tenthLambda = new n2.a_2(272332224, FormFieldContent.Companion.getDoctorNotesPlaceholderField(), false);
    public static final n2.a_2 eleventhLambda = new n2.a_2(1855367346, FormFieldContent.Companion.getPassphraseLabelField(), false);
    public static final n2.a_2 twelfthLambda = new n2.a_2(2038416255, FormFieldContent.Companion.getPassphraseHintField(), false);
    /**
     * Every field is public static final, so all callers share one instance per field.
     */
    public static final n2.a_2 thirteenthLambda = new n2.a_2(771709983, FormFieldContent.Companion.getDriveRecoveryInputField(), false);
}
