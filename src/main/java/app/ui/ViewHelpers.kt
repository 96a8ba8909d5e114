/*
 * Wraps the given context and block in a ComposeContent with default coroutine start and returns
 * ComposeRuntime.compose's result.
 */
package app.ui

import app.compose.ComposeContent
import kotlinx.coroutines.CoroutineStart
import kotlin.coroutines.CoroutineContext

fun createComposeView(context: CoroutineContext, content: (Any?, Any?) -> Any?) =
    ComposeRuntime.compose(ComposeContent(context, CoroutineStart.DEFAULT, content))
