// Plain declaration for kotlinx.coroutines' internal null mark of a state flow that SuspendBlock case 2 swaps with; on no job's path, no behaviour.
package app.flow.internal

object FlowSymbols {
    val NULL = Any()
}
