// Stand-in under an invented name for the Kotlin set builder that buildSet fills; a LinkedHashSet.
package builders

typealias SetAccumulator<E> = LinkedHashSet<E>
