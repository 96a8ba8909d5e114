// Plain declaration for Compose foundation's bring-into-view requester as SuspendBlock case 8 calls it in compiled form (a continuation last); on no job's path, no behaviour.
package app.relocation

import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.Continuation

interface BringIntoViewRequester {
    fun bringIntoView(rect: Rect?, continuation: Continuation<*>): Any?
}
