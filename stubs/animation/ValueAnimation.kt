// Plain declaration for an animated value (Compose's Animatable, whose two type parameters the callers don't give) that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 11; on no job's path, no behaviour.
package animation

import androidx.compose.animation.core.AnimationSpec

class ValueAnimation<T> {
    suspend fun animateTo(target: T, spec: AnimationSpec<T>) {}
}
