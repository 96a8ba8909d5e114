// Stand-in under invented names for the material-icons vectors of the AI consult's options and of the unlock action, and the node's key-hash update (R8 outline), as the consult's compiled-form content names them; hands on to them.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.common.CompositionHelpers
import app.ui.theme.UnlockIconProvider

object FirstOptionIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.Info }
object SecondOptionIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.Schedule }
object ProIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.MedicalServices }
/** The unlock-PRO icon: the report's unlock chip's. */
object UpgradeIcon { @JvmStatic fun get(): ImageVector = UnlockIconProvider.icon() }

object ComposeOutline {
    /** Stores the key hash and sets it on the current node: CompositionHelpers.applyKeyHash, for a typed node setter. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> setCompositeKeyHash(remembered: Int, composer: Composer, hash: Int, setter: T.(Int) -> Unit) =
        CompositionHelpers.applyKeyHash(remembered, composer, hash, setter as Function2<Any?, Int, Unit>)
}
