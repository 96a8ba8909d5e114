// Stand-in under an invented name for Composer.Empty (androidx.compose.runtime), what rememberedValue() answers for an empty slot.
package app.runtime

import androidx.compose.runtime.Composer

object ComposerCompanion {
    @JvmField val empty: Any = Composer.Empty
}
