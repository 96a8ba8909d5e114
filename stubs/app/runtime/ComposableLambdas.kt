// Stand-in under an invented name for Compose's rememberComposableLambda (androidx.compose.runtime.internal.ComposableLambdaKt), tracked; hands on to it.
package app.runtime

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer) = n2.f_2.b(key, block, composer)
}
