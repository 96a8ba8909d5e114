// Plain declaration under R8's short name for the pair of settings that CallbackDispatcher's case 4 hands a camera source (a, b); on no job's path, no behaviour.
package t0

class e_2(@JvmField val a: Any?, @JvmField val b: Any?)
