// Stand-in under an invented name for Kotlin's isBlank check (kotlin.text) as Room's database helpers (androidx/room/f_2) call it; hands on to it.
package text

object StringUtils {
    @JvmStatic
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()
}
