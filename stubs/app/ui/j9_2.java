// Stand-in under R8's short name for Compose's stringResource (androidx.compose.ui.res.StringResources_androidKt); hands on to it.
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class j9_2 {
    public static String b(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String a(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    private j9_2() {
    }
}
