package app.caregiver.ui;

/**
 * All ten instances are built together the first time any field here is read. Each pairs a
 * distinct fixed integer with content from QuameRexContent2 or MedicationFormContent, always
 * with false.
 */
public abstract class ProfileLambdaSetB {
    public static final n2.a_2 firstLambda = new n2.a_2(-1937677961, QuameRexContent2.snoozeSnackbar, false);
    public static final n2.a_2 secondLambda = new n2.a_2(538635854, MedicationFormContent.emptyHomeContent, false);
    public static final n2.a_2 thirdLambda = new n2.a_2(-316168887, MedicationFormContent.emptyStateContent, false);
    public static final n2.a_2 fourthLambda = new n2.a_2(200939122, MedicationFormContent.emptyStateAltContent, false);
    public static final n2.a_2 fifthLambda = new n2.a_2(-758408262, QuameRexContent2.homeAllDone, false);
    public static final n2.a_2 sixthLambda = new n2.a_2(-530491656, MedicationFormContent.aiConsultButtonContent, false);
    public static final n2.a_2 seventhLambda = new n2.a_2(1302579960, MedicationFormContent.aiConsultTwoMedsContent, false);
    public static final n2.a_2 eighthLambda = new n2.a_2(2019502374, MedicationFormContent.aiConsultDisclaimerContent, false);
    public static final n2.a_2 ninthLambda = new n2.a_2(-1583626423, MedicationFormContent.medRowDoneContent, false);
    public static final n2.a_2 tenthLambda = new n2.a_2(731555761, MedicationFormContent.quickDeleteContent, false);
}
