// Stand-in under an invented name for kotlinx.coroutines' flow sentinel (the internal UNINITIALIZED symbol) that app/media/BatchRunner names without an import; hands on to it; on no job's path.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

object FlowSymbols {
    val UNINITIALIZED: Any = kotlinx.coroutines.flow.internal.UNINITIALIZED
}
