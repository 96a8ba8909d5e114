// Plain declarations under R8's short names for a disk cache (its cache, entry and file system) whose editor ObservedTables' third form is; on no job's path, no behaviour.
package d7

abstract class d_2 {
    abstract val v: FileSystem

    companion object {
        fun c(cache: d_2, editor: Any, discardEdits: Boolean) {}
    }
}

abstract class a_2 {
    var g: Any? = null
    abstract val d: List<Any?>
}

interface FileSystem {
    fun f(path: ub.u_2): Boolean
    fun k(path: ub.u_2): Any
}
