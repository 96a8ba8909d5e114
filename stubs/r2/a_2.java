// Stand-in under R8's short name for Compose's materializeModifier (androidx.compose.ui.ComposedModifierKt); hands on to it. Its modifier outline a(modifier, factory), whose meaning its one caller (app/ui/content's SectionContent) does not show, is the modifier as given.
package r2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier a(Modifier modifier, Object factory) {
        return modifier;
    }

    private a_2() {
    }
}
