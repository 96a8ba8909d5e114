/*
 * Holds seven shared n2.a_2 instances, created together on first use of the class, each from a
 * fixed integer, one content object and false.
 */
package app.caregiver.ui;

public abstract class ProfileLambdaSetD {

    public static final n2.a_2 firstLambda = new n2.a_2(1844136982, FormFieldContent.Companion.getDoctorReportHeader(), false);
    /**
     * The second to fifth take QuameRexContent2 fields as they are. The others call
     * FormFieldContent companion getters once.
     */
    public static final n2.a_2 secondLambda = new n2.a_2(1380699284, QuameRexContent2.directActivating, false);
    public static final n2.a_2 thirdLambda = new n2.a_2(-827007794, QuameRexContent2.trialTampered, false);
    public static final n2.a_2 fourthLambda = new n2.a_2(1711633582, QuameRexContent2.trialExpired, false);
    public static final n2.a_2 fifthLambda = new n2.a_2(1614396610, QuameRexContent2.appModal, false);
    public static final n2.a_2 sixthLambda = new n2.a_2(-894878096, FormFieldContent.Companion.getManualKeyLabelField(), false);
    public static final n2.a_2 seventhLambda = new n2.a_2(-1255337807, FormFieldContent.Companion.getManualKeyPlaceholderField(), false);

}
