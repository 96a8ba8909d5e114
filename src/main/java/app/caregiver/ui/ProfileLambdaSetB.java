/*
 * Supplies ten shared ComposableLambda instances made by
 * ComposableLambdaKt.composableLambdaInstance. Two take QuameRexContent2 fields directly. Eight
 * pass a MedicationFormContent through form, which adapts it to the (Composer, Integer) function
 * the factory expects.
 */
package app.caregiver.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All ten instances are built together the first time any field here is read. Each pairs a
 * distinct fixed integer with content from QuameRexContent2 or MedicationFormContent, always
 * with false.
 */
public abstract class ProfileLambdaSetB {
    /**
     * The integer is the key that composableLambdaInstance receives. Initializers run top to
     * bottom, so if any getter below throws, the class fails to initialize and every later read of
     * any field here fails too.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1937677961, false, QuameRexContent2.snoozeSnackbar);
    /**
     * Each MedicationFormContent getter is called once, during class initialization, and the
     * lambda from form keeps that content object afterwards.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(538635854, false, form(MedicationFormContent.Companion.getEmptyHomeContent()));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-316168887, false, form(MedicationFormContent.Companion.getEmptyStateContent()));
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(200939122, false, form(MedicationFormContent.Companion.getEmptyStateAltContent()));
    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-758408262, false, QuameRexContent2.homeAllDone);
    public static final ComposableLambda sixthLambda = ComposableLambdaKt.composableLambdaInstance(-530491656, false, form(MedicationFormContent.Companion.getAiConsultButtonContent()));
    public static final ComposableLambda pendingContent = ComposableLambdaKt.composableLambdaInstance(1302579960, false, form(MedicationFormContent.Companion.getAiConsultTwoMedsContent()));
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(2019502374, false, form(MedicationFormContent.Companion.getAiConsultDisclaimerContent()));
    public static final ComposableLambda ninthLambda = ComposableLambdaKt.composableLambdaInstance(-1583626423, false, form(MedicationFormContent.Companion.getMedRowDoneContent()));
    public static final ComposableLambda tenthLambda = ComposableLambdaKt.composableLambdaInstance(731555761, false, form(MedicationFormContent.Companion.getQuickDeleteContent()));

    /** MedicationFormContent's composable invoke() as the (composer, changed) content that a lambda instance calls. */
    private static Function2<Composer, Integer, Unit> form(MedicationFormContent content) {
        // changed arrives boxed as an Integer and is handed to content.invoke. The Unit return
        // satisfies Function2.
        return (composer, changed) -> {
            content.invoke(composer, changed);
            return Unit.INSTANCE;
        };
    }
}
