package app.di

import navigation.RouteController

/**
 * The `home` destination: the active profile's doses for today. [onHomeAction] is the start's
 * callback to the host activity. The home screen's pieces join here as they come into the build.
 */
class HomeRoute(
    private val container: AppContainer,
    private val controller: RouteController,
    private val onHomeAction: () -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /** Compiled form, as the route's composable lambda calls it: (scope, back stack entry, composer, changed). */
    override operator fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changedArg: Any?): Any? = Unit
}
