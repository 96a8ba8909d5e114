package app.ui

import app.compose.ComposeContent

/**
 * Wraps content with the DEFAULT option before composing it.
 */
fun createComposeView(context: ca.h_2, content: (Any?, Any?) -> Any?) =
    ComposeRuntime.compose(ComposeContent(context, xa.a0_2.DEFAULT, content))
