// Plain declarations under R8's short names for the DAOs and entities that CallbackDispatcher's Room cases (7 to 11, 13, 15) insert through each DAO's adapter (b.f); on no job's path, no behaviour.
package w6

interface Insert {
    fun f(connection: g6.a_2, entity: Any?)
}

class a_2
class e_2
class j
class o_2
class r_2
class b0_2

class d_2(@JvmField val b: Insert)
class g_2(@JvmField val b: Insert)
class m_2(@JvmField val b: Insert)
class q_2(@JvmField val b: Insert)
class t_2(@JvmField val b: Insert)
class a0_2(@JvmField val b: Insert)
class d0_2(@JvmField val b: Insert)
