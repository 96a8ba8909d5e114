// Plain declarations for Compose foundation's core text field pieces (internal there) that SuspendBlock cases 7, 8 and 9 name: the text delegate, the layout result holder, the press handler, the session end, the default text size; on no job's path, no behaviour.
package app.text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import app.coroutines.internal.ScopeHandle
import kotlin.coroutines.Continuation

interface TextDelegate {
    val style: TextStyle
    val density: Density
    val fontResolver: FontFamily.Resolver
}

interface LayoutResult {
    val layoutInput: TextLayoutInput
    fun cursorRect(offset: Int): Rect
}

interface LayoutResultHolder {
    val layoutResult: LayoutResult
}

class PressHandlerBlock(val scope: ScopeHandle, val state: Any?, val source: Any?, val completion: Continuation<*>?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(pressScope: Any?, offset: Any?, continuation: Any?): Any? = Unit
}

object TextFieldSessions {
    fun endSession(state: Any?) {}
}

object TextSizes {
    fun defaultSize(style: TextStyle, density: Density, resolver: FontFamily.Resolver): Long = 0L
}
