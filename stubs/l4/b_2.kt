// Plain declaration under R8's short name for the pair of scale values (two Float getters, a() and q()) that SessionController answers; on no job's path, no behaviour.
package l4

interface b_2 {
    fun a(): Float
    fun q(): Float
}
