// Stand-in under R8's short names for Kotlin's function types (kotlin.jvm.functions).
package ma

typealias f_2 = (Any?, Any?, Any?) -> Any?
typealias e_2 = (Any?, Any?) -> Any?
typealias c_2 = (Any?) -> Any?
typealias a_2 = () -> Any?
