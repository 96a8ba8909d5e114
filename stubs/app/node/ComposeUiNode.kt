// Stand-in under an invented name for ComposeUiNode and its Companion (androidx.compose.ui.node, internal to Kotlin callers): the node type that Updater is typed with, and the node constructor and setters read from q3.j; hands on to them.
package app.node

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.CompositionLocalMap

@Suppress("UNCHECKED_CAST")
abstract class ComposeUiNode {
    companion object {
        val Constructor: () -> ComposeUiNode get() = q3.j.b as () -> ComposeUiNode
        val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit get() = q3.j.f as ComposeUiNode.(MeasurePolicy) -> Unit
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit get() = q3.j.e as ComposeUiNode.(CompositionLocalMap) -> Unit
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit get() = q3.j.g as ComposeUiNode.(Int) -> Unit
        val SetModifier: ComposeUiNode.(Modifier) -> Unit get() = q3.j.d as ComposeUiNode.(Modifier) -> Unit
    }
}
