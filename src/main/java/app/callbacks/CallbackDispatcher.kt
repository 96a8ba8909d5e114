/*
 * One Function1 implementation stands in for many small callbacks. The constructor fixes a branch
 * number and two captured values. Each invoke casts those values, and in most branches its
 * argument too, to the types that branch expects, then forwards them. Some branches react to a
 * completion Throwable by resuming or failing continuations, notifying a callback, or removing
 * entries from shared collections. Others receive a connection and either pass it to a captured
 * object's b.f or run a prepared UPDATE on workspec. A captured value of the wrong type fails with
 * ClassCastException only when invoke reaches its cast.
 */
package app.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import f9.vc
import app.ui.j6_2
import app.ui.y9_2
import app.camera3.b2_2
import n0.u2_2
import app.page.p1_2
import app.page.r2_2
import xa.n1_2
import xa.v1_2
import java.util.HashMap
import java.util.concurrent.CancellationException

/**
 * A single implementation of Function1 whose behavior is selected by [dispatchType];
 * [target] and [param1] are the captured values used by the selected branch.
 */
class CallbackDispatcher(
    val target: Any?,
    val dispatchType: Int,
    val param1: Any?
) : kotlin.Function1<Any?, Any?> {

    /**
     * Most branches return Unit. Branch 4 returns src.p's result, branches 5 and 6 return whatever
     * l1.g0_2 returns, and branch 12 returns vc.a(connection).
     */
    override fun invoke(p1: Any?): Any? {
        // Any dispatchType outside 0 to 17 is not rejected; it falls to the else branch and is
        // cast as that branch's types.
        return when (dispatchType) {
            0 -> {
                val tree = target as xa.e0_2
                val continuation = param1 as xa.q_2
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    // Cancellation goes to n1_2.r, while every other failure goes to l0, so the
                    // continuation can tell a cancel from an error.
                    if (throwable is CancellationException) {
                        (continuation as n1_2).r(throwable)
                    } else {
                        (continuation as xa.r_2).l0(throwable)
                    }
                } else {
                    // A null throwable means success, so tree.o() is read only then and handed to
                    // S.
                    val result = tree.o()
                    (continuation as xa.r_2).S(result)
                }
                Unit
            }
            1 -> {
                val callback = target as q4.i_2
                val future = param1 as xa.r_2
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    // This uses the same three-way split as branch 0: cancellation calls c, any
                    // other throwable calls d, and null calls b with future.A().
                    when (throwable) {
                        is CancellationException -> callback.c()
                        else -> callback.d(throwable)
                    }
                } else {
                    callback.b(future.A())
                }
                Unit
            }
            2 -> {
                val tracker = target as v1_2
                val onState = param1 as za.v_2
                val currentState = p1 as s6.c_2
                // tracker.i(null) runs before onState.k, so the state is forwarded only after the
                // tracker has been given null.
                tracker.i(null)
                (onState as za.u_2).k(currentState)
                Unit
            }
            3 -> {
                val worker = target as t.g_2
                val item = param1 as t.f_2
                // The throwable is ignored, so worker.b.b(item) runs on success and failure alike.
                val it = p1 as Throwable?
                worker.b.b(item)
                Unit
            }
            4 -> {
                val perSource = target as HashMap<b2_2, *>
                val params = param1 as n0.b0_2
                val src = p1 as b2_2

                // A source with no entry fails here with IllegalArgumentException, before the
                // value is cast to t0.e_2 and its a and b are passed with params.
                val pair = perSource[src]
                    ?: throw IllegalArgumentException("Required value was null.")

                val config = pair as t0.e_2
                val mergeRes: u2_2 = src.p(params, config.a, config.b)
                mergeRes
            }
            5 -> {
                val task = target as MutableState<*>
                val context = param1 as Context
                val coroutineScope = p1 as f2.i0_2
                l1.g0_2(coroutineScope, task, context)
            }
            6 -> {
                val task = target as MutableState<*>
                val appContainer = param1 as p7.d_2
                // Unlike branch 5, this ignores p1 and passes the constant 8 between the state and
                // the container.
                l1.g0_2(task, 8, appContainer)
            }
            7 -> {
                val intent = param1 as w6.a_2
                val connection = p1 as g6.a_2
                val db = target as w6.d_2
                // Branches 7 to 11, 13 and 15 share this shape: the connection and the captured
                // value go to target.b.f, and only the casts differ.
                db.b.f(connection, intent)
                Unit
            }
            8 -> {
                val completer = param1 as w6.e_2
                val connection = p1 as g6.a_2
                val db = target as w6.g_2
                db.b.f(connection, completer)
                Unit
            }
            9 -> {
                val deferred = param1 as w6.j
                val connection = p1 as g6.a_2
                val db = target as w6.m_2
                db.b.f(connection, deferred)
                Unit
            }
            10 -> {
                val callback = param1 as w6.o_2
                val connection = p1 as g6.a_2
                val db = target as w6.q_2
                db.b.f(connection, callback)
                Unit
            }
            11 -> {
                val task = param1 as w6.r_2
                val connection = p1 as g6.a_2
                val db = target as w6.t_2
                db.b.f(connection, task)
                Unit
            }
            12 -> {
                val id = param1 as String
                val connection = p1 as g6.a_2
                val state = target as o6.i0_2

                val statement = connection.w0("UPDATE workspec SET state=? WHERE id=?")
                val changedRows = try {
                    // Indices are 1-based. Index 1 gets the state converted by y9_2.i, and index 2
                    // gets the id.
                    statement.g(1, y9_2.i(state))
                    statement.T(2, id)
                    statement.j0()
                    // vc.a is read after j0 and before close. The finally closes the statement
                    // even if binding or executing throws, and that exception still propagates.
                    vc.a(connection)
                } finally {
                    statement.close()
                }
                changedRows
            }
            13 -> {
                val metadata = param1 as w6.v_2
                val connection = p1 as g6.a_2
                val db = target as w6.a0_2
                db.b.f(connection, metadata)
                Unit
            }
            14 -> {
                val id = param1 as String
                val connection = p1 as g6.a_2
                val output = target as o6.i_2
                val statement = connection.w0("UPDATE workspec SET output=? WHERE id=?")
                try {
                    val defaultInstance = o6.i_2.b
                    // The output is converted by j6_2.c and bound with j rather than g.
                    statement.j(1, j6_2.c(output))
                    statement.T(2, id)
                    statement.j0()
                } finally {
                    statement.close()
                }
                Unit
            }
            15 -> {
                val libSet = param1 as w6.b0_2
                val connection = p1 as g6.a_2
                val db = target as w6.d0_2
                db.b.f(connection, libSet)
                Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val continuations = target as List<xa.q_2>
                val guard = param1 as p1_2
                val t = p1 as Throwable?

                if (t != null) {
                    // Every continuation gets the same outcome, either the one throwable or Unit.
                    for (cont in continuations) (cont as xa.r_2).l0(t)
                } else {
                    for (cont in continuations) (cont as xa.r_2).S(Unit)
                }

                // Removal from guard.f runs only after all continuations are resumed, and it
                // happens while holding guard.d's monitor.
                synchronized(guard.d) {
                    guard.f.removeAll(continuations)
                }
                Unit
            }
            17 -> {
                val tree = target as r2_2
                val response = param1 as n1_2
                val throwable = p1 as Throwable?
                synchronized(tree.k) {
                    tree.w.remove(response)
                }
                Unit
            }
            else -> {
                val detector = target as ya.d_2
                val r = param1 as s0.e_2
                val it = p1 as Throwable?
                detector.i.removeCallbacks(r)
                Unit
            }
        }
    }
}
