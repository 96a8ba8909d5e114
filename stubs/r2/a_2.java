// Stand-in under R8's short name for Compose's materializeModifier (androidx.compose.ui.ComposedModifierKt); hands on to it.
package r2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    private a_2() {
    }
}
