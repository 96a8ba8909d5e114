// Stand-in under an invented name for an R8 outline of compiled-form code: three strings joined.
package app.worker

fun ComposeNodeUpdater.concat(first: String, second: String, third: String): String = first + second + third
