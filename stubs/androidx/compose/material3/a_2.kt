// Stand-in under R8's short name for Material 3's Switch (androidx.compose.material3) as compiled-form callers call it; hands on to it.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Switch(checked, onCheckedChange, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
