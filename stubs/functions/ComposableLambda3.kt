// Stand-in under an invented name for Kotlin's three-argument function type (Function3: a content's receiver, composer and flags), as Java restart lambdas name it.
package functions

interface ComposableLambda3 : (Any?, Any?, Any?) -> Any?
