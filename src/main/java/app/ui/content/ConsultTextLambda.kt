/*
 * Builds one of five small Compose bodies, selected by variant. Each takes the composer and a
 * change mask and reads its inputs from the two untyped constructor fields. Every branch first
 * checks whether it can skip, and otherwise draws a padded column, a formatted confirmation, a
 * priority-colored label, a state-backed text or a conditional upgrade button.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnScopeImpl.instance as ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import c2.v3_2.a as LocalTypography
import c2.q3_2.b as Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.modifier.ComposedModifiers.materialize as materializeModifier
import app.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.ColorPalette
import app.icons.ComposeOutline
import app.icons.UpgradeIcon
import app.ui.StringResources
import app.ui.UiComponentsKt as UiButtons
import app.worker.RuntimeCalls
import com.jalrolio.midosisoffline.R

/**
 * Composable body with five variants: a padded column around content, the live schedule
 * confirmation text, a label colored by priority, a state-backed value text, and the
 * unlock-pro button shown while the pro state is off.
 */
class ConsultTextLambda(
    val first: Any?,
    val variant: Int,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // A mask whose low two bits equal 2, together with a skipping composer, reuses the
                // earlier output. Any other mask re-emits the body.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // first must be PaddingValues and second a three-argument body; the body is
                    // invoked inside the column node with the column scope.
                    val columnModifier = Modifier.fillMaxWidth(1.0f).padding(first as PaddingValues)
                    val arrangement = Arrangement.spacedBy(12.dp)
                    val body = second as Function3<Any?, Any?, Any?, Any?>
                    val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, columnModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeCalls.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutline.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeCalls.updateNode(composer, materialized, ComposeUiNode.SetModifier)
                    body.invoke(ColumnScopeInstance, composer, 6)
                    composer.endNode()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both strings are passed as the format arguments of
                    // schedule_duration_live_confirmation in the order first, second, and either
                    // may be null.
                    val text = StringResources.format(
                        R.string.schedule_duration_live_confirmation,
                        arrayOf<Any?>(first as String?, second as String?),
                        composer
                    )
                    val style = composer.consume(LocalTypography).titleSmall
                    val color = ColorPalette.bodyText
                    Text(text, Modifier.padding(14.dp), color, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, style, composer, 48, 0, 65528)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = composer.consume(LocalTypography).labelLarge
                    // Only a priority of exactly 1 is highlighted. For example, null, 0 or 2 all
                    // give mutedText. second must be a non-null String.
                    val priority = first as Int?
                    val color = if (priority == null || priority != 1) ColorPalette.mutedText else ColorPalette.highlightText
                    val labelModifier = Modifier.padding(12.dp, 6.dp)
                    Text(second as String, labelModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 65528)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The string state must hold a non-null value when this runs. Reading both
                    // states here makes the text recompose whenever either state changes.
                    val value = (first as MutableState<String?>).value!!
                    val style = composer.consume(LocalTypography).bodyLarge
                    val color = if ((second as MutableState<Boolean>).value) ColorPalette.accentText else ColorPalette.bodyText
                    Text(value, Modifier.padding(16.dp), color, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, style, composer, 48, 0, 65528)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!(second as State<Boolean>).value) {
                    val label = StringResources.get(composer, R.string.report_unlock_pro_button)
                    val icon = UpgradeIcon.get()
                    val color = ColorPalette.proButton
                    UiButtons.primaryButton(label, first as Function0<*>, null, icon, color, 0L, 0.0f, false, composer, 0, 228)
                }
                return Unit
            }
        }
    }
}
