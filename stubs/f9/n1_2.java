// Stand-in under R8's short name for outlined pieces of compiled code (the Updater's composite-key-hash step, a string read in its own group, three strings joined, a data class's hash step and toString tail), handing on to the served Composer; and plain declarations of the tag-map outlines of ML Kit's internal log encoders.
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

    /** One step of a data class's hash: ([value]'s hash + [sum]) * [factor]. */
    public static int c(int value, int sum, int factor) {
        return (Integer.hashCode(value) + sum) * factor;
    }

    /** The last field of a data class's toString: [value], then [tail], appended to [text]. */
    public static String j(StringBuilder text, int value, String tail) {
        return text.append(value).append(tail).toString();
    }

    /** Three strings joined. */
    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    private n1_2() {
    }

    // The outlines that ML Kit's internal log encoders (vision/text/internal) call while building
    // their field tags and refusing to encode: plain declarations, on no job's path, no behaviour.

    @SuppressWarnings("rawtypes")
    public static java.util.HashMap l(Class type, Object value) {
        return null;
    }

    @SuppressWarnings("rawtypes")
    public static Object f(java.util.HashMap map, int tag) {
        return null;
    }

    @SuppressWarnings("rawtypes")
    public static Object v(java.util.HashMap map) {
        return null;
    }

    public static RuntimeException g(Object value) {
        return new UnsupportedOperationException();
    }
}
