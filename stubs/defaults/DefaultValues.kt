// Stand-in under an invented name for a library default value that a merged lambda returns; on no job's path.
package defaults

object DefaultValues {
    val DEFAULT: Any = Unit
}
