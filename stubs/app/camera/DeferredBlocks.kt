// Plain declarations for the two suspend blocks that app/camera/BackgroundTask's case 0 launches (complete a deferred with a block's result, await it); on no job's path, no behaviour.
package app.camera

class CompleteDeferredBlock(val deferred: Any?, val block: Any?, val completion: Any?)

class AwaitDeferredBlock(val deferred: Any?, val completion: Any?, val kind: Int)
