// Stand-in under R8's short name for Kotlin's CharSequence.isBlank (kotlin.text.StringsKt); hands on to it.
package ua

object h_2 {
    @JvmStatic
    fun w(text: CharSequence): Boolean = text.isBlank()
}
