/*
 * Captures the title, icon, two longs and click callback for one tool tile, and on invoke renders
 * it with DataToolsPiecesKt.ToolTile using the given Composer. The Integer argument is unboxed and
 * dropped, so the tile always gets flags computed from 1 rather than the caller's value.
 */
package app.caregiver.ui;

public final class CardContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final long start;
    public final long end;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * The trailing int is accepted but never stored. The icon goes into the field named modifier
     * and is passed as ToolTile's second argument.
     */
    public CardContent(String str, androidx.compose.ui.graphics.vector.ImageVector icon, long j, long j2, kotlin.jvm.functions.Function0 callback, int i) {
        this.title = str;
        this.modifier = icon;
        this.start = j;
        this.end = j2;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changed = f2.RestartFlags.update(1);
        DataToolsPiecesKt.ToolTile(title, modifier, start, end, onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
