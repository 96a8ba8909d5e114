// Plain declaration under an invented name for a merged modifier lambda (case 3) that a compiled-form screen column (ConsultSheetLambda 0) composes when it has no slot; on no job's path, no behaviour.
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
fun LayoutLambda(kind: Int, arity: Int): @Composable Modifier.() -> Modifier = { this }
