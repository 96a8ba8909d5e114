// Stand-in under R8's short name for kotlinx.coroutines' CoroutineStart; the served type itself.
package xa

typealias a0_2 = kotlinx.coroutines.CoroutineStart
