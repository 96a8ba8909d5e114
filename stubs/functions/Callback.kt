// Stand-in under an invented name for Kotlin's no-argument function type (Function0), for Java implementers.
package functions

interface Callback : () -> Any?
