/*
 * Holds nine shared n2.a_2 instances, all created together when the class is first used. Each gets
 * a fixed integer, one content object and false. The first takes QuameRexContent2.homeEmpty, and
 * the next three take MedicationFormContent getters.
 */
package app.caregiver.ui;

public abstract class ProfileLambdaSetC {
    public static final n2.a_2 firstLambda = new n2.a_2(-1666021831, QuameRexContent2.homeEmpty, false);
    public static final n2.a_2 secondLambda = new n2.a_2(-18984626, MedicationFormContent.Companion.getMedCompletedBadgeContent(), false);
    public static final n2.a_2 thirdLambda = new n2.a_2(1240820273, MedicationFormContent.Companion.getNameLabelAltContent(), false);
    public static final n2.a_2 fourthLambda = new n2.a_2(-848372504, MedicationFormContent.Companion.getSubstanceLabelAltContent(), false);
    /**
     * From here down the content comes from FormFieldContent's companion getters, each called once
     * at initialization.
     */
    public static final n2.a_2 fifthLambda = new n2.a_2(22449095, FormFieldContent.Companion.getSubstanceField(), false);
    public static final n2.a_2 sixthLambda = new n2.a_2(1211549993, FormFieldContent.Companion.getNicknameField(), false);
    public static final n2.a_2 seventhLambda = new n2.a_2(-1023494806, FormFieldContent.Companion.getStrengthField(), false);
    public static final n2.a_2 eighthLambda = new n2.a_2(1036427691, FormFieldContent.Companion.getNotesField(), false);
    public static final n2.a_2 ninthLambda = new n2.a_2(-1198617108, FormFieldContent.Companion.getStockField(), false);
}
