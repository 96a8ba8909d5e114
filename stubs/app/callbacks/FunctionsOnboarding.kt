// Stand-in under invented names for Kotlin's function types (kotlin.jvm.functions) as the onboarding's content lambdas name them.
package app.callbacks

typealias Callback = () -> Unit
typealias ComposableLambda3 = (Any?, Any?, Any?) -> Any?
typealias Function1 = (String) -> Unit
