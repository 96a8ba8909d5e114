// Stand-in under invented names for Compose pieces that compiled-form content calls: the node's key-hash update (R8 outline) and the material-icons getters; hands on to them.
package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object CompositionHelpers {
    /** Stores the key hash and sets it on the current node: f9.n1_2.q, the same outline under R8's name. */
    @JvmStatic
    fun applyKeyHash(remembered: Int, composer: Composer, hash: Int, setter: Function2<Any?, Int, Unit>) =
        f9.n1_2.q(remembered, composer, hash, setter)
}

object SelectedIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.CheckCircle }
object UnselectedIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.RadioButtonUnchecked }
object OtherIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.Edit }
object PhotoIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.PhotoCamera }
object DeleteIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.Delete }
object CardIcon { @JvmStatic fun get(): ImageVector = Icons.Filled.CreditCard }
