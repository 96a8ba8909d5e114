// Plain declarations under R8's short names for a pending action, its two results (passphrase or not) and their listener (an interaction source too), as MultiStepSuspendLambda's applyPendingAction and ResumableLambda's gesture case name them; on no job's path, no behaviour.
package p1

abstract class h_2

abstract class k_2

class j(@JvmField val action: k_2) : h_2()

class l_2(@JvmField val action: k_2) : h_2()

interface i_2 {
    val a: kotlinx.coroutines.flow.Flow<Any?>

    fun a(result: h_2)
}
