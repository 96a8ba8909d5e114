// Plain declaration for an image interceptor chain that SuspendBlock case 0 builds and proceeds on; on no job's path, no behaviour.
package app.image.intercept

import kotlin.coroutines.Continuation

class InterceptorChain(
    val initialRequest: Any?, val interceptors: List<Any?>, val index: Int, val request: Any?,
    val size: Any?, val eventListener: Any?, val isPlaceholderCached: Boolean,
) {
    fun proceed(request: Any?, continuation: Continuation<*>): Any? = request
}
