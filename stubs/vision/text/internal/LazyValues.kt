// Stand-in under an invented name for Kotlin's lazy (LazyKt), as app/camera/core/SwitchingProvider's torch-as-flash strategy takes it; hands on to it.
package vision.text.internal

object LazyValues {
   fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
