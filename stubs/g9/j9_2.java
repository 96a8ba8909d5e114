// Stand-in under R8's short name for Compose's stringResource (androidx.compose.ui.res.StringResources_androidKt); hands on to it.
package g9;

import androidx.compose.runtime.Composer;

public final class j9_2 {
    public static String b(Composer composer, int id) {
        return app.ui.j9_2.b(composer, id);
    }

    public static String a(int id, Object[] args, Composer composer) {
        return app.ui.j9_2.a(id, args, composer);
    }

    private j9_2() {
    }
}
