/*
 * Eight n2.a_2 instances are held in static final fields, and each is constructed from a fixed
 * int, one lambda field and false. Reading any field runs the static block, which in turn
 * initializes QuameRexContent2 and MedicationFormContent so that their lambda fields can be read.
 */
package app.caregiver.ui;

/**
 * Dialog content instances, built once when the class initializes and shared by every user. Each
 * comes from a lambda field of QuameRexContent2 or MedicationFormContent.
 */
public abstract class DialogComposables {
    /**
     * All eight fields are final and assigned once in the static block below. The class is
     * abstract and declares no instance members, so it is reached only through these fields.
     */
    public static final n2.a_2 actionContent;
    public static final n2.a_2 cancelContent;
    public static final n2.a_2 closeContent;
    public static final n2.a_2 confirmContent;
    public static final n2.a_2 infoContent;
    public static final n2.a_2 promptContent;
    public static final n2.a_2 tipContent;
    public static final n2.a_2 warningContent;

    static {
        // Confirm and cancel draw on QuameRexContent2 and the other six draw on
        // MedicationFormContent. Changing either class's lambda fields changes what these shared
        // instances wrap.
        n2.a_2 composableLambdaInstance = new n2.a_2(-412282794, QuameRexContent2.confirmLambda, false);
        confirmContent = composableLambdaInstance;
        n2.a_2 composableLambdaInstance2 = new n2.a_2(-652058592, QuameRexContent2.cancelLambda, false);
        cancelContent = composableLambdaInstance2;
        n2.a_2 composableLambdaInstance3 = new n2.a_2(-989844241, MedicationFormContent.warningLambda, false);
        warningContent = composableLambdaInstance3;
        n2.a_2 composableLambdaInstance4 = new n2.a_2(-866940304, MedicationFormContent.infoLambda, false);
        infoContent = composableLambdaInstance4;
        n2.a_2 composableLambdaInstance5 = new n2.a_2(-1807102120, MedicationFormContent.tipLambda, false);
        tipContent = composableLambdaInstance5;
        n2.a_2 composableLambdaInstance6 = new n2.a_2(339464345, MedicationFormContent.promptLambda, false);
        promptContent = composableLambdaInstance6;
        n2.a_2 composableLambdaInstance7 = new n2.a_2(-757393064, MedicationFormContent.actionLambda, false);
        actionContent = composableLambdaInstance7;
        n2.a_2 composableLambdaInstance8 = new n2.a_2(-163199615, MedicationFormContent.closeLambda, false);
        closeContent = composableLambdaInstance8;
    }
}
