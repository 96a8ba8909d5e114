// Stand-in under R8's short name for Lifecycle's LifecycleOwner (androidx.lifecycle); the served type itself.
package androidx.lifecycle

typealias v_2 = LifecycleOwner
