// Plain declarations under invented names for a camera group (its camera ids) and the cache's order of cameras (the ids it holds, as they came in) that app/camera2/KeyedComparator's kind 1 sorts by; on no job's path.
package app.camera3

class Group(val items: List<String>)

val CameraInfoCache.list: List<String> get() = synchronized(lock) { cache.keys.toList() }
