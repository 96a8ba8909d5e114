// Plain declaration under R8's short name for the torch-as-flash strategy (quirks g, metadata h, zoom calculator i, lazy j_2) that app/camera/core/SwitchingProvider builds; on no job's path, no behaviour.
package androidx.fragment.app

import workaround.FlashStrategy

class r0_2(@JvmField var g: Any? = null, @JvmField var h: Any? = null) : FlashStrategy {
   @JvmField var i: Any? = null
   @JvmField var j_2: Any? = null
}
