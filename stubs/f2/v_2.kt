// Plain declaration under R8's short name for the restart lambda (kind 6: the text's inline children) that TextFieldLayout's layoutItems hands its scope; on no job's path, no behaviour.
package f2

import androidx.compose.runtime.Composer

class v_2(val flags: Int, val kind: Int, val first: Any?, val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}
