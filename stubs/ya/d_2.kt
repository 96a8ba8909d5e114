// Plain declaration under R8's short name for the detector whose handler (i) CallbackDispatcher's last case clears of a pending runnable; on no job's path, no behaviour.
package ya

import android.os.Handler

class d_2(@JvmField val i: Handler)
