// Plain declarations under R8's short names for the worker and its item that CallbackDispatcher's case 3 hands back (b.b); on no job's path, no behaviour.
package t

class f_2

class g_2(@JvmField val b: Queue) {
    interface Queue {
        fun b(item: f_2)
    }
}
