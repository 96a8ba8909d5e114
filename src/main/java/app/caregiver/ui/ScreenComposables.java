/*
 * Fourteen shared n2.a_2 instances, one for each fragment named by its field, are assembled in the
 * static initializer. Only emptyStateContent draws on QuameRexContent2; the other thirteen draw on
 * MedicationFormContent. Reading any field runs the whole block, which first initializes those two
 * classes so that their lambda fields can be read. Every entry passes false as its third argument,
 * as DialogComposables does.
 */
package app.caregiver.ui;

/**
 * Each field is built once, when the class initializes, and shared by every user. Every entry
 * takes its own numeric first argument and the matching lambda from QuameRexContent2 or
 * MedicationFormContent.
 */
public abstract class ScreenComposables {
    /**
     * Fields are declared alphabetically but assigned in the block's own order. Each is final and
     * set once, so code that runs after initialization sees every one filled.
     */
    public static final n2.a_2 badgeContent;
    public static final n2.a_2 buttonContent;
    public static final n2.a_2 chipContent;
    public static final n2.a_2 dialogContent;
    public static final n2.a_2 dividerContent;
    public static final n2.a_2 emptyStateContent;
    public static final n2.a_2 errorContent;
    public static final n2.a_2 footerContent;
    public static final n2.a_2 headerContent;
    public static final n2.a_2 hintContent;
    public static final n2.a_2 listItemContent;
    public static final n2.a_2 loadingContent;
    public static final n2.a_2 switchContent;
    public static final n2.a_2 toolbarContent;

    static {
        // The one entry built from QuameRexContent2; every later entry reads
        // MedicationFormContent.
        n2.a_2 composableLambdaInstance = new n2.a_2(-1041058397, QuameRexContent2.emptyStateLambda, false);
        emptyStateContent = composableLambdaInstance;
        n2.a_2 composableLambdaInstance2 = new n2.a_2(-1530947360, MedicationFormContent.loadingLambda, false);
        loadingContent = composableLambdaInstance2;
        n2.a_2 composableLambdaInstance3 = new n2.a_2(-1684720415, MedicationFormContent.errorLambda, false);
        errorContent = composableLambdaInstance3;
        n2.a_2 composableLambdaInstance4 = new n2.a_2(-1340369454, MedicationFormContent.listItemLambda, false);
        listItemContent = composableLambdaInstance4;
        n2.a_2 composableLambdaInstance5 = new n2.a_2(-1796202029, MedicationFormContent.headerLambda, false);
        headerContent = composableLambdaInstance5;
        n2.a_2 composableLambdaInstance6 = new n2.a_2(1328319163, MedicationFormContent.footerLambda, false);
        footerContent = composableLambdaInstance6;
        n2.a_2 composableLambdaInstance7 = new n2.a_2(1359878780, MedicationFormContent.buttonLambda, false);
        buttonContent = composableLambdaInstance7;
        n2.a_2 composableLambdaInstance8 = new n2.a_2(614673370, MedicationFormContent.dialogLambda, false);
        dialogContent = composableLambdaInstance8;
        n2.a_2 composableLambdaInstance9 = new n2.a_2(646232987, MedicationFormContent.toolbarLambda, false);
        toolbarContent = composableLambdaInstance9;
        n2.a_2 composableLambdaInstance10 = new n2.a_2(-98972423, MedicationFormContent.chipLambda, false);
        chipContent = composableLambdaInstance10;
        n2.a_2 composableLambdaInstance11 = new n2.a_2(-67412806, MedicationFormContent.badgeLambda, false);
        badgeContent = composableLambdaInstance11;
        n2.a_2 composableLambdaInstance12 = new n2.a_2(-812618216, MedicationFormContent.switchLambda, false);
        switchContent = composableLambdaInstance12;
        n2.a_2 composableLambdaInstance13 = new n2.a_2(-912264681, MedicationFormContent.dividerLambda, false);
        dividerContent = composableLambdaInstance13;
        // A new static final field must also be assigned in this block, or the class will not
        // compile.
        n2.a_2 composableLambdaInstance14 = new n2.a_2(-1760876918, MedicationFormContent.hintLambda, false);
        hintContent = composableLambdaInstance14;
    }
}
