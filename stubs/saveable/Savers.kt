// Plain declarations for the pieces of a saveable state's saver (a save lambda, the default saver) that ScrollState's Saver names; on no job's path, no behaviour.
package saveable

class SaveLambda(val kind: Int, val arity: Int)

object SaverDefaults {
    val standard: Any? = null
}
