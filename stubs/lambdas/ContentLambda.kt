// Stand-in under an invented name for Compose's composable lambda instance (ComposableLambdaImpl); hands on to it.
package lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("FunctionName")
fun ContentLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
