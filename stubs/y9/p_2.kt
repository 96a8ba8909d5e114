// Stand-in under R8's short name for kotlin.Unit's instance.
package y9

object p_2 {
    @JvmField val a: Unit = Unit
}
