// Plain declarations for an image loader and its event listener that the first commit's merged suspend block (app.suspend.SuspendBlock case 0) names in its package; on no job's path, no behaviour.
package app.suspend

interface ImageLoader {
    val interceptors: List<Any?>
}

interface EventListener
