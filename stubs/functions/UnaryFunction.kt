// Stand-in under an invented name for a one-argument Kotlin function object (Function1) whose body is named apply.
package functions

interface UnaryFunction : (Any?) -> Any? {
    fun apply(value: Any?): Any?

    override fun invoke(value: Any?): Any? = apply(value)
}
