// Stand-in under invented names for Compose's layout scopes, Arrangement.spacedBy, Spacer and FlowRow (androidx.compose.foundation.layout), as compiled-form callers call them; hands on to them.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
@OptIn(ExperimentalLayoutApi::class)
typealias FlowRowScope = androidx.compose.foundation.layout.FlowRowScope

object Arrangements {
    /** Arrangement.spacedBy, the space in dp. */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

object LayoutHelpers {
    /** Spacer(modifier). */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A modifier outline whose meaning its one caller (a sheet column) does not show: the modifier as given. */
    @JvmStatic
    fun applyOuterModifier(modifier: Modifier): Modifier = modifier

    /** A modifier outline whose meaning its one caller (a sheet column) does not show: the modifier as given. */
    @JvmStatic
    fun applyInnerModifier(modifier: Modifier): Modifier = modifier
}

object FlowRowLayout {
    /** FlowRow(modifier, horizontalArrangement, verticalArrangement) { content }, [content] a composable lambda instance of FlowRowScope. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    fun flowRow(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        val body: @Composable () -> Unit = {
            FlowRow(modifier ?: Modifier, horizontalArrangement, verticalArrangement) {
                // A composable lambda instance answers Kotlin's arity check as a Function2: no checked cast.
                unchecked<Function3<FlowRowScope, Composer, Int, Unit>>(content).invoke(this, currentComposer, 6)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
