package app.caregiver.ui;

/**
 * All thirteen instances are built together the first time any field here is read. Each pairs a
 * distinct fixed integer with a profile, doctor-notes, passphrase or recovery field from
 * FormFieldContent. Field order here does not affect which content each holds.
 */
public abstract class ProfileLambdaSetE {
    public static final n2.a_2 firstLambda = new n2.a_2(1637176032, FormFieldContent.profileBadge, false);
    public static final n2.a_2 secondLambda = new n2.a_2(-1513326900, FormFieldContent.profileNameLabelField, false);
    public static final n2.a_2 thirdLambda = new n2.a_2(-218908053, FormFieldContent.profileNamePlaceholderField, false);
    public static final n2.a_2 fourthLambda = new n2.a_2(-1537705341, FormFieldContent.relationLabelField, false);
    public static final n2.a_2 fifthLambda = new n2.a_2(1153258082, FormFieldContent.relationPlaceholderField, false);
    public static final n2.a_2 sixthLambda = new n2.a_2(751771076, FormFieldContent.doctorNotesLabelField, false);
    public static final n2.a_2 seventhLambda = new n2.a_2(-852232797, FormFieldContent.doctorNotesPlaceholderFieldAlt, false);
    public static final n2.a_2 eighthLambda = new n2.a_2(2064453015, FormFieldContent.doctorNotesPlaceholderFieldSecond, false);
    public static final n2.a_2 ninthLambda = new n2.a_2(-2066488159, FormFieldContent.doctorNotesLabelFieldAlt, false);
    public static final n2.a_2 tenthLambda = new n2.a_2(272332224, FormFieldContent.doctorNotesPlaceholderField, false);
    public static final n2.a_2 eleventhLambda = new n2.a_2(1855367346, FormFieldContent.passphraseLabelField, false);
    public static final n2.a_2 twelfthLambda = new n2.a_2(2038416255, FormFieldContent.passphraseHintField, false);
    public static final n2.a_2 thirteenthLambda = new n2.a_2(771709983, FormFieldContent.driveRecoveryInputField, false);
}
