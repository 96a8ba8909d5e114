// Plain declarations under R8's short names for the waiting lists that CallbackDispatcher's cases 16 and 17 clear under their locks (d and f, k and w); on no job's path, no behaviour.
package app.page

class p1_2 {
    @JvmField val d = Any()
    @JvmField val f = ArrayList<Any?>()
}

class r2_2 {
    @JvmField val k = Any()
    @JvmField val w = ArrayList<Any?>()
}
