/*
 * Dispatches on classId to one of two composables that take the same int, string and composer. A
 * classId of 0 calls ScheduleComposables.SectionHeader with flags 7, and any other value calls
 * CaregiverScreens.valueWithLabel with flags 1.
 */
package app.ui.content;

import app.ui.CaregiverScreens;
import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class TextResourceContent implements Function2 {
    public final int classId;
    public final int $textRes;
    public final String $text;

    /**
     * Argument order differs from field order: the first int becomes $textRes, the third becomes
     * classId, and str becomes $text.
     */
    public TextResourceContent(int i, int i2, int i3, String str) {
        this.classId = i3;
        this.$textRes = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i2) {
            case 0: {
                int i = RecomposeScopeImplKt.updateChangedFlags(7);
                ScheduleComposables.SectionHeader(this.$textRes, this.$text, composer, i);
                break;
            }
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                CaregiverScreens.valueWithLabel(this.$textRes, this.$text, composer, i);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
