// Plain declarations under R8's short names for an image request, its options and its success result, as CoroutineStateMachine's image load names them; on no job's path, no behaviour.
package k7

abstract class i_2 {
    abstract val n: CachePolicy

    abstract class CachePolicy {
        abstract val h: Boolean
    }
}

abstract class m_2

class o_2(
    @JvmField val drawable: Any?, @JvmField val request: i_2, @JvmField val source: Any?, @JvmField val cacheKey: i7.a_2?,
    @JvmField val diskCacheKey: String?, @JvmField val sampled: Boolean, @JvmField val placeholderCached: Boolean,
)
