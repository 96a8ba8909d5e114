// Plain declaration under R8's short name for the consumer that DispatchRunnable's kind 28 hands a value; on no job's path, no behaviour.
package c5

interface a_2 {
    fun accept(value: h0.d_2)
}
