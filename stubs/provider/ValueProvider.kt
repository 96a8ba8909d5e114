// Plain declaration for a value provider (javax.inject's Provider, served here only to the tests) that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 5 and 7.
package provider

fun interface ValueProvider<T> {
    fun get(): T
}
