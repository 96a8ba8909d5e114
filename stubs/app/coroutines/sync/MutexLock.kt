// Stand-in for kotlinx.coroutines' Mutex as SuspendBlock case 3 calls it in compiled form (lock with a continuation last, unlock); hands on to it.
package app.coroutines.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

class MutexLock {
    private val mutex = Mutex()

    fun lock(continuation: Continuation<*>): Any? =
        suspend { mutex.lock(null) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    fun unlock(owner: Any?) = mutex.unlock(owner)
}
