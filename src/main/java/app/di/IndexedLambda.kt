package app.di

import androidx.navigation.NavOptionsBuilder

/** Navigation options for the routes that [RouteRegistrar] opens by index: each keeps one copy on top. */
class IndexedLambda(private val index: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
