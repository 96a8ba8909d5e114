// Plain declarations under R8's short names for an image loader, its component registry and its event listener, as CoroutineStateMachine's image load names them; on no job's path, no behaviour.
package a7

import android.content.Context

abstract class b_2

abstract class c_2

abstract class i_2 {
    abstract val a: Context
    abstract val c: Lazy<*>
}
