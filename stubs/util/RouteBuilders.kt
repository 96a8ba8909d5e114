// Stand-in under an invented name for Navigation Compose's NavGraphBuilder.composable, as compiled callers call it; hands on to it.
package util

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object RouteBuilders {
    /** Adds a [route] destination showing [content]; [mask] is the compiled call's default mask. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun addDestination(graph: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: ComposableLambda, mask: Int) {
        graph.composable(route, arguments.orEmpty(), content = content.asContent())
    }

    /** A plain cast: Kotlin's own cast to a function type checks the first function arity the lambda has, which is 2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asContent(): T = this as T
}
