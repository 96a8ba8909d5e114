// Stand-in under an invented name for Navigation's NavOptionsBuilder; the served class itself.
package navigation

typealias NavigateOptions = androidx.navigation.NavOptionsBuilder
