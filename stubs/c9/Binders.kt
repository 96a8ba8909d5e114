// Plain declarations under R8's short names for the base proxy and stub of an AIDL interface that ML Kit's internal text recognizer proxy and stub (vision/text/internal) extend; on no job's path, no behaviour.
package c9

import android.os.IBinder

@Suppress("UNUSED_PARAMETER")
open class a_2(remote: IBinder?, descriptor: String, code: Int)

@Suppress("UNUSED_PARAMETER")
abstract class e_2(descriptor: String?, flags: Int) : android.os.IInterface {
    override fun asBinder(): IBinder? = null
}
