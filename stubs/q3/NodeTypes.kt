// Stand-in under R8's short names for the node constructor and setter types that ComposeUiNode.Companion hands out (androidx.compose.ui.node).
package q3

typealias i_2 = Function0<Any>
typealias h_2 = Function2<Any?, Any?, Unit>
