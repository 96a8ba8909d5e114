// Plain declaration under R8's short name for the owner of a camera manager provider and its camera threads that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 5; on no job's path, no behaviour.
package androidx.fragment.app

class r0_2(@JvmField val g: Any?, @JvmField val h: Any?)
