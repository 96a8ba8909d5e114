// Stand-in under R8's short name for kotlinx.coroutines' CoroutineScope, what rememberCoroutineScope answers; the served type itself.
package cb

typealias c_2 = kotlinx.coroutines.CoroutineScope
