// Stand-in under an invented name for ComposeUiNode.Companion (androidx.compose.ui.node): the node constructor and setters that compiled-form layouts pass to the composer; hands on to it.
package node

object NodeOps {
    @JvmField val create = q3.j.b
    @JvmField val setMeasurePolicy = q3.j.f
    @JvmField val setLocalMap = q3.j.e
    @JvmField val setKeyHash = q3.j.g
    @JvmField val setModifier = q3.j.d
}
