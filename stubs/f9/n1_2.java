// Stand-in under R8's short name for outlined pieces of compiled Compose code (the Updater's composite-key-hash step, a string read in its own group, three strings joined); hands on to the served Composer.
package f9;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class n1_2 {
    /** Stores [hash] in the current slot and applies [value] to the current node with [set]. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void q(int hash, Composer composer, int value, Function2 set) {
        composer.updateRememberedValue(hash);
        composer.apply(value, (Function2<Object, Integer, Unit>) set);
    }

    /** A string read inside its own replace group [key]; [node] ends a node instead. */
    public static String h(Composer composer, int key, int id, Composer same, boolean node) {
        composer.startReplaceGroup(key);
        String text = app.ui.j9_2.b(composer, id);
        if (node) composer.endNode(); else composer.endReplaceGroup();
        return text;
    }

    /** Three strings joined. */
    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    private n1_2() {
    }
}
