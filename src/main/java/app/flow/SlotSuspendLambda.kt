/*
 * Two private suspend helpers that drive d0_2 scope state. runFirstSlot takes a held frame at the
 * Initial stage and looks for a later candidate that s_2.a pairs with it and that passes time and
 * distance limits from scope.f(). If onGestureDetected() accepts, it calls a() on that candidate
 * and on every other match. runSecondSlot reads a d1_2 state and chooses between d1_2.b, d1_2.c or
 * neither.
 */
package app.flow

import vision.text.internal.d1_2
import k3.d0_2
import k3.i_2
import k3.s_2
import k3.t_2
import o1.y1_2
import ui.x0_2
import y1.e0_2

private suspend fun SlotOwner.runFirstSlot(scope: d0_2) {
    val heldFrame = y1_2.b(scope, true, i_2.Initial)
    // Only frames whose i is 3 or 4 continue; any other value ends the helper with no effect.
    if (heldFrame.i != 3 && heldFrame.i != 4) return

    val position = heldFrame.c
    val floatX = x2.c_2.d(position)
    val floatY = x2.c_2.e(position)
    // scope.k.B packs the width in its high 32 bits and the height in its low 32 bits. For
    // example, with a width of 200 and a height of 100, the point (250, 50) is outside because 250
    // is not below 200.
    val snapInsideSlot =
        floatX >= 0f && floatX < (scope.k.B shr 32).toInt() &&
            floatY >= 0f && floatY < (scope.k.B and 4294967295L).toInt()
    // The Main stage is used only when the point is outside the slot and captureOutside is false;
    // every other case uses Initial.
    val passStage = if (!captureOutside && !snapInsideSlot) i_2.Main else i_2.Initial

    var pairedRelease: t_2? = null
    // The loop ends with pairedRelease null when nothing matches or when the elapsed time reaches
    // the limit. It keeps the candidate when the distance exceeds scope.f().e().
    do {
        pairedRelease = scope.c(passStage).a.firstOrNull { candidate ->
            !candidate.b() &&
                s_2.a(candidate.a, heldFrame.a) &&
                candidate.d
        }
        if (pairedRelease == null) break

        // This is the difference between the candidate's b and the held frame's b. A value equal
        // to scope.f().c() already counts as too late.
        val elapsed = pairedRelease.b - heldFrame.b
        if (elapsed >= scope.f().c()) {
            pairedRelease = null
            break
        }

        val delta = x2.c_2.g(pairedRelease.c, heldFrame.c)
        val distance = x2.c_2.c(delta)
        if (distance > scope.f().e()) {
            break
        }
    } while (true)

    // a() is reached only when a candidate survived the loop and onGestureDetected() returned
    // true.
    if (pairedRelease == null || !onGestureDetected()) return

    pairedRelease.a()

    // This repeats the same match at the Initial stage, calls a() on each hit, and stops at the
    // first lookup that finds nothing.
    while (true) {
        val nextDown = scope.c(i_2.Initial).a.firstOrNull { candidate ->
            !candidate.b() &&
                s_2.a(candidate.a, heldFrame.a) &&
                candidate.d
        } ?: break
        nextDown.a()
    }
}

private suspend fun runSecondSlot(
    scope: d0_2,
    updater: e0_2,
    animCfg: c0.c_2,
    scheduler: x0_2,
) {
    val deferState = d1_2.a(scope)
    if (d1_2.d(deferState)) {
        // Mask 0x21 tests bits 0 and 5, so c = 0x20 or c = 0x01 both count as consumed.
        val consumed = (deferState.c and 0x21) != 0
        val anyDropped = deferState.a.any { it.b() }
        // d1_2.b runs only when d1_2.d is true, a bit in the mask is set, and no element of a
        // reports b().
        if (consumed && !anyDropped) {
            d1_2.b(scope, updater, animCfg, deferState)
            return
        }
    }
    // When d1_2.d is true but the check above fails, neither d1_2.b nor d1_2.c is called.
    if (!d1_2.d(deferState)) {
        d1_2.c(scope, scheduler, deferState)
    }
}
