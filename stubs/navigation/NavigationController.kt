// Stand-in under an invented name for the app's NavHostController, as Java callers use it; hands on to it.
package navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigationController(val host: NavHostController) {
    /** Navigates to [route]; [options] is a NavOptionsBuilder lambda. */
    fun navigate(route: String, options: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        host.navigate(route) { (options as (NavOptionsBuilder) -> Any?).invoke(this) }
    }

    fun navigateUp(): Boolean = host.navigateUp()

    companion object {
        /** Back to the graph's start destination, dropping what stands above it. */
        @JvmStatic
        fun navigateToRoot(controller: NavigationController) {
            controller.host.popBackStack(controller.host.graph.findStartDestination().id, false)
        }
    }
}

typealias RouteController = NavigationController

typealias RouteGraphBuilder = androidx.navigation.NavGraphBuilder
