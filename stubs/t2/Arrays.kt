// Plain declarations under R8's short names for the sparse-array step that DispatchRunnable's last kind runs; on no job's path, no behaviour.
package t2

import android.util.LongSparseArray

class c_2

object a_2 {
    @JvmStatic
    fun a(target: c_2, values: LongSparseArray<Any>?) {}
}
