/*
 * Restart body that forwards the four captured strings, the modifier and the enabled flag to
 * ScheduleComposables.AiShareSection, in the order given to the constructor, with fixed flags of 1
 * passed through updateChangedFlags.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;

public final class TitledLabel implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $title;
    public final String $subtitle;
    public final String $label;
    public final String $placeholder;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;

    public TitledLabel(String title, String subtitle, String label, String placeholder, androidx.compose.ui.Modifier modifier, boolean z, int i) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$modifier = modifier;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second invoke argument is only cast and null-checked; its value plays no part in the
        // flags.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String str = this.$title;
        String str2 = this.$subtitle;
        String str3 = this.$label;
        String str4 = this.$placeholder;
        androidx.compose.ui.Modifier modifier = this.$modifier;
        boolean z = this.$enabled;
        ScheduleComposables.AiShareSection(str, str2, str3, str4, modifier, z, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
