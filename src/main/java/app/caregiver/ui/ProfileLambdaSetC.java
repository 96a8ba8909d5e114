package app.caregiver.ui;

/**
 * All nine instances are built together the first time any field here is read. Each pairs a
 * distinct fixed integer with label or field content, always with false.
 */
public abstract class ProfileLambdaSetC {
    public static final n2.a_2 firstLambda = new n2.a_2(-1666021831, QuameRexContent2.homeEmpty, false);
    public static final n2.a_2 secondLambda = new n2.a_2(-18984626, MedicationFormContent.medCompletedBadgeContent, false);
    public static final n2.a_2 thirdLambda = new n2.a_2(1240820273, MedicationFormContent.nameLabelAltContent, false);
    public static final n2.a_2 fourthLambda = new n2.a_2(-848372504, MedicationFormContent.substanceLabelAltContent, false);
    public static final n2.a_2 fifthLambda = new n2.a_2(22449095, FormFieldContent.substanceField, false);
    public static final n2.a_2 sixthLambda = new n2.a_2(1211549993, FormFieldContent.nicknameField, false);
    public static final n2.a_2 seventhLambda = new n2.a_2(-1023494806, FormFieldContent.strengthField, false);
    public static final n2.a_2 eighthLambda = new n2.a_2(1036427691, FormFieldContent.notesField, false);
    public static final n2.a_2 ninthLambda = new n2.a_2(-1198617108, FormFieldContent.stockField, false);
}
