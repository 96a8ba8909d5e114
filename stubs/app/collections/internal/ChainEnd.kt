// Plain declaration for the end mark of an ordered persistent set's links (kotlinx.collections.immutable's EndOfChain) that SuspendBlock case 2 names; on no job's path, no behaviour.
package app.collections.internal

class ChainEnd private constructor() {
    companion object {
        val INSTANCE = ChainEnd()
    }
}
