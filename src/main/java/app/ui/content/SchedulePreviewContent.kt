/*
 * Renders the body of a schedule preview column: a header row with a clock icon and title,
 * followed by a flow row of chips. When the state's interval passes isValidInterval, the chips
 * come from daily times computed from the start hour, start minute and interval. Otherwise they
 * come from the given days list and millis range, labeled with a remembered date formatter. Each
 * path runs in its own replace group, so switching paths on recomposition replaces the group
 * instead of reusing mismatched slots.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.content

import android.content.Context
import androidx.compose.runtime.InternalComposeApi
import app.worker.ComposeNodeSetter
import app.worker.Composer
import app.worker.ComposerEmpty
import app.worker.ComposerImpl
import app.worker.*
import com.jalrolio.midosisoffline.R
import app.ui.StringResources
import java.text.SimpleDateFormat
import java.util.Locale
import app.composable.ComposableLambdaFactory
import app.layout.Arrangements as ArrangementSpacing
import androidx.compose.foundation.layout.ColumnScope as ColumnContentScope
import app.layout.FlowRowLayout
import app.layout.RowPolicies as RowPolicy
import app.material.IconComposables as IconRenderer
import app.material.TypographyProvider as LocalTypeScale
import material.TextHolder
import app.node.ComposeNodeCompanion
import app.dose.model.dailyTimes
import app.dose.model.isValidInterval
import app.theme.ColorPalette
import app.modifier.Alignments
import app.modifier.ComposedModifiers as ComposedModifier
import app.modifier.ModifierCompanion
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Typography

/**
 * The constructor values are captured so the chip lambdas created during invoke can read them.
 */
class SchedulePreviewContent(
    @JvmField val state: ThreeQuestionScheduleState,
    @JvmField val context: Context,
    @JvmField val days: List<*>,
    @JvmField val startMillis: Long,
    @JvmField val endMillis: Long
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Called with the column scope, the composer and the changed flags; always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnContentScope
        val composer = p2 as Composer
        val changedFlag = (p3 as Number).toInt()
        // Skips only when the flags masked with 0x11 equal 16 and the composer allows skipping;
        // any other combination recomposes the body.
        if ((changedFlag and 0x11) == 16 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowPolicy.rowMeasurePolicy(ArrangementSpacing.spacedBy(10f), centerVertically, composer, 54)
            val impl = composer as ComposerImpl
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentLocalMap()
            val companion = ModifierCompanion.instance
            val materialized = ComposedModifier.materialize(composer, companion)
            val factory = ComposeNodeCompanion.factory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            ComposeNodeSetter.set(composer, rowPolicy, ComposeNodeCompanion.setMeasurePolicy)
            ComposeNodeSetter.set(composer, localMap, ComposeNodeCompanion.setLocalMap)
            val setKeyHash = ComposeNodeCompanion.setKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeNodeSetter.set(composer, materialized, ComposeNodeCompanion.setModifier)
            val icon = Icons.Filled.Schedule
            val accent = ColorPalette.heading
            // The icon and the title share the heading color, and the icon is sized 26.
            IconRenderer.Icon(icon, null, androidx.compose.foundation.layout.c_2.g(companion, 26f), accent, composer, 432, 0)
            val text = StringResources.get(composer, R.string.schedule_preview_title)
            val local = LocalTypeScale.local
            TextHolder.text(
                text, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (impl.consume(local) as Typography).titleMedium, composer, 0, 0, 65530
            )
            // Closes the header row before the chips are emitted, so the chips become its siblings
            // in the column rather than its children.
            impl.end(true)
            val scheduleState = state
            // The interval decides which chip source applies: computed daily times, or the
            // provided days.
            if (isValidInterval(scheduleState.intervalHours)) {
                impl.startReplaceGroup(675320860)
                // times holds the computed daily dose times and is handed to ComposeScreenBlock,
                // together with the context and state, to draw the chips.
                val times = dailyTimes(scheduleState.startHour, scheduleState.startMinute, scheduleState.intervalHours)
                val spacing = 8f
                val horizontalSpacing = ArrangementSpacing.spacedBy(spacing)
                val verticalSpacing = ArrangementSpacing.spacedBy(spacing)
                // Chips wrap onto new lines, with a spacing of 8 both horizontally and vertically.
                FlowRowLayout.flowRow(
                    null,
                    horizontalSpacing,
                    verticalSpacing,
                    0,
                    0,
                    null,
                    ComposableLambdaFactory.rememberLambda(-2092805622, ComposeScreenBlock(times, context, scheduleState), composer),
                    composer,
                    1573296,
                    57
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(677071709)
                impl.startReplaceGroup(-1917822147)
                // The formatter is created only on the first composition of this group and stored
                // in the slot table; later recompositions get the same instance back.
                var remembered = impl.rememberedValue()
                if (remembered === ComposerEmpty.marker) {
                    val locale = Locale.getDefault()
                    // "EEE d" gives an abbreviated weekday and a day of month in the locale that
                    // is current at creation. A later locale change is not picked up while the
                    // formatter stays remembered.
                    remembered = SimpleDateFormat("EEE d", locale)
                    impl.updateRememberedValue(remembered)
                }
                val format = remembered as SimpleDateFormat
                // Closes only the remember group; the outer branch group stays open until after
                // the flow row.
                impl.end(false)
                val spacing = 8f
                val horizontalSpacing = ArrangementSpacing.spacedBy(spacing)
                val verticalSpacing = ArrangementSpacing.spacedBy(spacing)
                // TimestampChipsContent receives the days, the millis range and the shared
                // formatter, which it uses to label each chip.
                FlowRowLayout.flowRow(
                    null,
                    horizontalSpacing,
                    verticalSpacing,
                    0,
                    0,
                    null,
                    ComposableLambdaFactory.rememberLambda(
                        -1982773151,
                        TimestampChipsContent(days, context, state, startMillis, endMillis, format),
                        composer
                    ),
                    composer,
                    1573296,
                    57
                )
                // Closes the fallback branch group, balancing the group opened at the start of
                // this branch.
                impl.end(false)
            }
        }
        return Unit
    }
}
