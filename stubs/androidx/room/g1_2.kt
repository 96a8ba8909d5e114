// Plain declaration under R8's short name for the text field's input session collector that SuspendBlock case 7 collects with; on no job's path, no behaviour.
package androidx.room

class g1_2(val state: Any?, val service: Any?, val manager: Any?, val options: Any?, val kind: Int)
