// Plain declarations under R8's short names for a camera pipe's session pieces (state changes, owners, output manager, a stream request and its outputs, a result list), as ResumableLambda's camera cases name them; on no job's path, no behaviour.
package x

import kotlinx.coroutines.Job

object w1_2 {
    @JvmStatic
    fun d(controller: Any?, state: Int, mask: Int): Job = throw UnsupportedOperationException("no camera")
}

abstract class o1_2 {
    abstract val i: Job
}

abstract class l0_2 {
    abstract val f: Owners

    abstract class Owners {
        abstract fun b(owner: o1_2)
    }
}

abstract class w0_2 {
    abstract class Outputs {
        abstract fun a(outputs: List<*>): Any?
    }

    companion object {
        @JvmStatic
        fun l(session: w0_2): Outputs = throw UnsupportedOperationException("no camera")
    }
}

abstract class h_2 {
    abstract val a: Config

    abstract class Config {
        abstract val b: List<Stream>
        abstract val g: Any?
    }

    abstract class Stream {
        abstract val a: List<Output>
    }

    abstract class Output {
        abstract val a: Any?
        abstract val b: Int
        abstract val e: Any?
    }
}

abstract class g2_2 {
    abstract fun c(): Any?
}
