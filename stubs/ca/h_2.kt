// Stand-in under R8's short name for Kotlin's CoroutineContext (kotlin.coroutines); the served type itself.
package ca

typealias h_2 = kotlin.coroutines.CoroutineContext
