/*
 * Builds the schedule screen's pieces as Compose functions that drive the composer directly: hour
 * and time-of-day chips, a medicine card, a numbered section header, steppers, an AI share row,
 * and DateTimeSelector, which assembles three settings cards and a preview of upcoming doses. Most
 * composables follow one pattern. They open a restart group, fold a change bit for each argument
 * into a dirty mask, and skip when every slot reports unchanged; otherwise they emit content and
 * then register an object holding the arguments so the call can run again. Remembered values sit
 * in replace groups and are rebuilt when their inputs change. The helpers at the end turn hours,
 * minutes and epoch times into text, picking 12- or 24-hour style from the app language or the
 * device setting.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.modifier.Alignments as Alignment
import app.modifier.ComposedModifiers as ComposedModifier
import androidx.compose.ui.Modifier
import app.modifier.ModifierCompanion
import app.composable.ComposableLambdaFactory
import app.di.ScheduleAction as ValueStepperScope
import app.dose.model.buildDoseSchedule
import app.dose.model.dayBounds
import app.dose.model.nextDoseTime
import app.material.ButtonRenderer
import app.material.LocalTypography
import app.material.TextHolder
import app.node.ComposeNodeCompanion
import app.report.ArrangementSpacing
import app.report.ColumnLayout
import app.report.RowLayout
import app.worker.ComposeEmpty
import app.worker.ComposeNodeSetter
import app.worker.Composer
import app.runtime.ComposerCompanion
import app.worker.ComposerImpl
import app.worker.MutableIntState
import app.worker.MutableState
import app.worker.*
import app.material.*
import app.shape.DimensionFactory
import app.theme.ColorPalette
import app.ui.content.OpenAiPromptAction
import app.ui.content.TitledLabel
import app.ui.content.StatefulContent
import app.ui.content.NumberLabel
import app.ui.content.ComposeLambda
import app.ui.content.SchedulePreviewContent
import app.ui.content.LabelContent
import app.ui.content.SelectableLabel
import app.ui.content.ThreeQuestionScheduleState
import app.ui.content.TimeChipLambda
import app.ui.content.StyledContent
import app.ui.content.TwoLineRowLambda
import app.ui.content.TwoLineItem
import app.ui.content.DurationContent
import app.ui.content.StartTimeContent
import app.ui.content.ValueStepperLambda
import app.worker.AppIcons
import app.worker.ComposeNodeUpdater
import com.jalrolio.midosisoffline.R
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.compose.material3.Typography

object ScheduleComposables {
    @JvmStatic
    fun HourChip(
        hour: Int,
        label: String,
        selected: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // The calls below use members of ComposerImpl, so passing any other Composer fails here
        // with a ClassCastException.
        val compComposer = composer as ComposerImpl
        // Every path must reach endRestartGroup below, on the skip branch as well as the content
        // branch, or the composer's group stack stays unbalanced.
        compComposer.startRestartGroup(-889546605)
        // Each argument gets its own slot of bits: the higher bit when the composer sees a new
        // value and the lower one when the value is the same (label 32 or 16, selected 256 or 128,
        // modifier 2048 or 1024, onClick 16384 or 8192). The label check runs only when the caller
        // left bits 48 clear. hour is never compared, so its slot holds only what the caller put
        // in changed.
        val dirty = (if ((changed and 48) == 0) changed or (if (compComposer.changed(label)) 32 else 16) else changed) or
            (if (compComposer.changed(selected)) 256 else 128) or
            (if (compComposer.changed(modifier)) 2048 else 1024) or
            (if (compComposer.changedInstance(onClick)) 16384 else 8192)
        // Content is skipped only when the masked bits equal 2+16+128+1024+8192 = 9362, meaning
        // every slot shows its "same" bit and the lowest bit is clear, and the composer is
        // skipping. Any changed argument sets the higher bit instead, the pattern fails, and the
        // chip is drawn again.
        if ((dirty and 9363) == 9362 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            // Selection swaps both the fill and the 2-unit border to the primary colour. The
            // minimum size asks for 68dp of height and NaN (unspecified) width, so only the height
            // has a floor.
            ButtonRenderer.clickableSurface(
                onClick,
                modifier.defaultMinSize(
                    Float.NaN.dp,
                    68f.dp
                ),
                false,
                DimensionFactory.rounded(16),
                if (selected) ColorPalette.primary else ColorPalette.chipBackground,
                0L,
                0.0f,
                BorderStroke.create(
                    2f,
                    if (selected) ColorPalette.primary else ColorPalette.outline
                ),
                null,
                ComposableLambdaFactory.rememberLambda(
                    -685273368,
                    LabelContent(
                        label,
                        hour,
                        selected
                    ),
                    compComposer
                ),
                compComposer,
                (dirty shr 12) and 14,
                740
            )
        }
        // A non-null scope means the composer may need to run this call again without its parent.
        // The update block captures every argument and the original changed mask so that later run
        // repeats this one.
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = SelectableLabel(
                hour,
                label,
                selected,
                modifier,
                onClick,
                changed
            )
        }
    }

    @JvmStatic
    fun MedicineCard(
        name: String,
        activeIngredient: String,
        strength: String,
        enabled: Boolean,
        selected: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Same cast as in HourChip: ComposerImpl members are used below.
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(818083033)
        // Unlike HourChip, all seven arguments are compared: name 4/2, activeIngredient 32/16,
        // strength 256/128, enabled 2048/1024, selected 16384/8192, onClick 131072/65536,
        // onLongClick 1048576/524288.
        val dirty = changed or
            (if (compComposer.changed(name)) 4 else 2) or
            (if (compComposer.changed(activeIngredient)) 32 else 16) or
            (if (compComposer.changed(strength)) 256 else 128) or
            (if (compComposer.changed(enabled)) 2048 else 1024) or
            (if (compComposer.changed(selected)) 16384 else 8192) or
            (if (compComposer.changedInstance(onClick)) 131072 else 65536) or
            (if (compComposer.changedInstance(onLongClick)) 1048576 else 524288)
        // 599186 is the sum of the seven "same" bits (2+16+128+1024+8192+65536+524288). Plus the
        // lowest bit, it forms the mask, so the card skips only when nothing changed and the
        // composer is skipping.
        if ((dirty and 599187) == 599186 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            // The card draws a surface-coloured body with a 1.5 primary border and 16 rounding.
            // Both click handlers, the enabled and selected flags and the three text lines go into
            // the content lambda, which draws the rows inside the surface.
            ButtonRenderer.surface(
                androidx.compose.foundation.layout.c_2.b(
                    ModifierCompanion.instance,
                    1.0f
                ),
                DimensionFactory.rounded(16),
                ColorPalette.surface,
                0L,
                0.0f,
                0.0f,
                BorderStroke.create(
                    1.5f,
                    ColorPalette.primary
                ),
                ComposableLambdaFactory.rememberLambda(
                    1464166302,
                    TwoLineRowLambda(
                        name,
                        enabled,
                        onClick,
                        selected,
                        onLongClick,
                        activeIngredient,
                        strength
                    ),
                    compComposer
                ),
                compComposer,
                12582918,
                56
            )
        }
        // The restart scope re-invokes the card with the same seven arguments and mask.
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = TwoLineItem(
                name,
                activeIngredient,
                strength,
                enabled,
                selected,
                onClick,
                onLongClick,
                changed
            )
        }
    }

    @JvmStatic
    fun SectionHeader(
        number: Int,
        text: String,
        composer: Composer,
        changed: Int
    ) {
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(-1518440644)
        // Only text is compared, with 32 or 16. number's slot comes solely from the caller's
        // changed bits, so a new number with a cleared slot would not by itself defeat the skip
        // check below.
        val numberToUse = changed or if (compComposer.changed(text)) 32 else 16
        // 18 = 2 + 16, the "same" bits of both slots; with bit 0 also masked, the header skips
        // only when both report unchanged.
        if ((numberToUse and 19) == 18 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            val alignment = Alignment.centerVertically

            // The layout places its children 10 units apart with the given alignment. The policy
            // is applied to the node created just below.
            val measurePolicy = ColumnLayout.measurePolicy(
                ArrangementSpacing.spacedBy(10),
                alignment,
                compComposer,
                54
            )
            // The key hash, local map and materialized modifier are read before the node opens,
            // because the setters below write them onto that node.
            val currentCompositeKeyHash = compComposer.compoundKeyHash
            val currentCompositionLocalMap = compComposer.currentLocalMap()
            val modifierToUse = ComposedModifier.materialize(compComposer, ModifierCompanion.instance)
            val factory = ComposeNodeCompanion.nodeFactory
            // A new node is created only while the composer is inserting; on later passes the
            // existing node is reused and only its properties are updated.
            compComposer.startReusableNode()
            if (compComposer.inserting) {
                compComposer.createNode(factory)
            } else {
                compComposer.useNode()
            }
            ComposeNodeSetter.applyValue(compComposer, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
            ComposeNodeSetter.applyValue(
                compComposer,
                currentCompositionLocalMap,
                ComposeNodeCompanion.setLocalMap
            )
            val composeNodeInfo = ComposeNodeCompanion.setKeyHash
            // The key hash is written only on insert, or when the remembered value differs from
            // the current hash, which avoids a redundant set on each pass.
            if (compComposer.inserting || compComposer.rememberedValue() != currentCompositeKeyHash) {
                ComposeNodeUpdater.updateKeyHash(
                    currentCompositeKeyHash,
                    compComposer,
                    currentCompositeKeyHash,
                    composeNodeInfo
                )
            }
            ComposeNodeSetter.applyValue(
                compComposer,
                modifierToUse,
                ComposeNodeCompanion.setModifier
            )
            // rounded(999) makes corner radii large enough that the number sits in a pill or
            // circle, whatever its size.
            ButtonRenderer.surface(
                null,
                DimensionFactory.rounded(999),
                ColorPalette.primary,
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdaFactory.rememberLambda(
                    -1585920773,
                    NumberLabel(
                        number
                    ),
                    compComposer
                ),
                compComposer,
                12582912,
                121
            )
            TextHolder.text(
                text,
                null,
                ColorPalette.textPrimary,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (compComposer.consume(LocalTypography.typography) as Typography).titleMedium,
                compComposer,
                (numberToUse shr 3) and 14,
                0,
                65530
            )
            // Closes the node opened by startReusableNode; the two children above are its content.
            compComposer.end(true)
        }
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // The header's restart scope stores number, changed and text. The 0 passed between
            // them is a fixed value, not an argument of this call.
            endRestartGroup.updateBlock = app.ui.content.TextResourceContent(number, changed, 0, text)
        }
    }

    @JvmStatic
    fun TimeOfDayChip(
        hour: Int,
        selected: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(-1721046811)
        // hour takes 4 or 2 and selected 32 or 16. Together with changed they form the base of the
        // dirty mask.
        val compressedChanged = if (compComposer.changed(hour)) 4 else 2
        val groupId = changed or compressedChanged or if (compComposer.changed(selected)) 32 else 16
        var modifierToUse = modifier
        // Bit 4 of changed1 means the caller left modifier unset. Its slot is then forced to 384
        // and the composer never compares it; otherwise it gets 256 or 128 from a comparison.
        val updatedModifierChanged =
            if ((changed1 and 4) != 0) groupId or 384 else groupId or if (compComposer.changed(modifierToUse)) 256 else 128
        val onClickToUse = updatedModifierChanged or if (compComposer.changedInstance(onClick)) 2048 else 1024
        // 1170 = 2+16+128+1024, the "same" bits of hour, selected, modifier and onClick. A
        // defaulted modifier contributes 384, which includes 128, so it still passes.
        if ((onClickToUse and 1171) == 1170 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            // The default is swapped in only when the chip actually composes. The skip branch
            // keeps whatever modifier came in.
            if ((changed1 and 4) != 0) {
                modifierToUse = ModifierCompanion.instance
            }
            val contextToUse = compComposer.consume(LocalContext) as Context
            // The rangeEnd of 24 has bit 8 set, so formatTimeDefault drops the suffix. A 0 hour
            // therefore shows only the time, and the midnight word comes from the subtitle below
            // instead.
            val timeText = formatTimeDefault(
                contextToUse,
                hour,
                0,
                false,
                24
            )
            // Hour 0 gets the midnight subtitle, hour 12 gets the noon subtitle, and any other
            // hour gets null. Each case runs in a group of its own key, so moving between them
            // keeps the composer's record of groups consistent.
            val cFormatTime: String? =
                if (hour != 0) {
                    if (hour != 12) {
                        // The null branch still opens and closes an empty group so it occupies a
                        // group slot just as the two resource branches do.
                        compComposer.startReplaceGroup(-422807951)
                        compComposer.end(false)
                        null
                    } else {
                        ComposeNodeUpdater.stringResourceInGroup(
                            compComposer,
                            -1953303652,
                            R.string.time_noon_chip_subtitle,
                            compComposer,
                            false
                        )
                    }
                } else {
                    ComposeNodeUpdater.stringResourceInGroup(
                        compComposer,
                        -1953305792,
                        R.string.time_midnight_chip_subtitle,
                        compComposer,
                        false
                    )
                }
            // The chip's minimum size is 88 by 56, applied on top of the caller's or the default
            // modifier.
            val modifierToUs = modifierToUse.defaultMinSize(
                88f.dp, 56f.dp
            )
            val dimensionFactory = DimensionFactory.rounded(14)
            val containerColor = if (selected) ColorPalette.primary else ColorPalette.surface
            // Selection thickens the border from 1 to 2 and darkens its colour, on top of the
            // primary fill.
            val border = BorderStroke.create(
                if (!selected) 1f else 2f,
                if (selected) ColorPalette.primaryDark else ColorPalette.outline
            )
            // The chip's content receives the formatted time, the optional subtitle and the
            // selection flag.
            val composableContent = ComposableLambdaFactory.rememberLambda(
                785416954,
                TimeChipLambda(
                    0,
                    timeText,
                    cFormatTime,
                    selected
                ),
                compComposer
            )
            ButtonRenderer.clickableSurface(
                onClick,
                modifierToUs,
                false,
                dimensionFactory,
                containerColor,
                0L,
                0.0f,
                border,
                null,
                composableContent,
                compComposer,
                (onClickToUse shr 9) and 14,
                740
            )
        }
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // changed1 is stored with the arguments, so a defaulted modifier is defaulted again
            // when the scope re-runs.
            endRestartGroup.updateBlock = StyledContent(
                hour,
                selected,
                modifierToUse,
                onClick,
                changed,
                changed1
            )
        }
    }

    @JvmStatic
    fun DateTimeSelector(
        state: ThreeQuestionScheduleState,
        onStateChange: (ThreeQuestionScheduleState) -> Unit,
        epochMillis: Long,
        composer: Composer,
        changed: Int
    ) {
        // This policy is shared by both Boolean states created below.
        val policy = ComposeEmpty.structuralPolicy
        // e1 is the treatment length in days and a is the interval in hours. Both are read once
        // here and keyed into the remembered values below.
        val e1 = state.treatmentDurationDays
        val a = state.intervalHours
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(2075128037)
        // state is compared (4 or 2). epochMillis is compared only when the caller left bits 384
        // clear, and onStateChange's slot comes only from changed.
        var stateToUse = (if (compComposer.changed(state)) 4 else 2) or changed
        if ((changed and 384) == 0) {
            stateToUse = stateToUse or if (compComposer.changed(epochMillis)) 256 else 128
        }
        // 146 = 2+16+128, the "same" bits of state, onStateChange and epochMillis.
        if ((stateToUse and 147) == 146 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            compComposer.startDefaults()
            // When bit 0 of changed is set and the defaults are still valid, the defaults block is
            // skipped. This function has no default parameters to restore, so the block only marks
            // the group.
            if ((changed and 1) != 0 && !compComposer.defaultsInvalid()) {
                compComposer.skipToGroupEnd()
            }
            compComposer.endDefaults()
            val contextState = compComposer.consume(LocalContext) as Context
            // These are the preset intervals. Any other intervalHours counts as custom.
            val spanList = listOf(24, 12, 8, 6)
            compComposer.startReplaceGroup(-1606770550)
            val boolChanged = compComposer.changed(a)
            var customSpanValue = compComposer.rememberedValue()
            val empty = ComposerCompanion.empty
            // The custom flag is rebuilt whenever intervalHours changes. It becomes true when the
            // interval is not a preset, for example 10 gives true and 8 gives false.
            if (boolChanged || customSpanValue == empty) {
                customSpanValue = ComposeNodeSetter.mutableStateOf(!spanList.contains(a), policy)
                compComposer.updateRememberedValue(customSpanValue)
            }
            @Suppress("UNCHECKED_CAST")
            val customSpanSelected = customSpanValue as MutableState<Boolean>
            // Closes the previous replace group and opens the next, then reads its remembered
            // slot, all in one expression.
            var spanValue = compComposer.run { end(false); startReplaceGroup(-1606766215); rememberedValue() }
            if (spanValue == empty) {
                // The stepper value is remembered without a key, so it is set only on first
                // composition. A preset interval starts it at 13 and a custom one starts it at
                // that value, for example 10.
                spanValue = ComposeNodeSetter.mutableIntStateOf(if (spanList.contains(a)) 13 else a)
                compComposer.updateRememberedValue(spanValue)
            }
            val customSpan = spanValue as MutableIntState
            compComposer.end(false)

            // These are the preset durations in days.
            val durationList = listOf(7, 5, 3, 2)
            compComposer.startReplaceGroup(-1606760054)
            var durationValue = compComposer.rememberedValue()
            if (durationValue == empty) {
                // The first custom duration is the state's duration if that is not a preset, and
                // 10 otherwise. For example, 14 gives 14, 5 gives 10, and null gives 10. Like the
                // interval stepper, it is not reset later.
                val initialDuration = if (e1 != null) {
                    val customDays = if (!durationList.contains(e1)) e1 else null
                    customDays ?: 10
                } else {
                    10
                }
                durationValue = ComposeNodeSetter.mutableIntStateOf(initialDuration)
                compComposer.updateRememberedValue(durationValue)
            }
            val customDuration = durationValue as MutableIntState
            compComposer.end(false)

            compComposer.startReplaceGroup(-1606754849)
            val durationChanged = compComposer.changed(e1)
            var durationSelectedValue = compComposer.rememberedValue()
            // The custom duration flag is rebuilt when the duration changes. It is true only for a
            // non-null, non-preset value.
            if (durationChanged || durationSelectedValue == empty) {
                durationSelectedValue = ComposeNodeSetter.mutableStateOf(e1 != null && !durationList.contains(e1), policy)
                compComposer.updateRememberedValue(durationSelectedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val customDurationSelected = durationSelectedValue as MutableState<Boolean>
            compComposer.end(false)

            // Nine start hours in three rows of three are handed to the start-time card, which
            // lays them out.
            val weeklyList = listOf(
                listOf(7, 8, 9),
                listOf(12, 13, 14),
                listOf(20, 22, 0)
            )
            compComposer.startReplaceGroup(-1606745375)
            // epochDirty flips the bits of epochMillis's slot. A slot of 128 ("same") gives 256,
            // which fails the > 256 test, so the composer is not asked again. A slot of 256
            // ("changed") passes the second test directly.
            val epochDirty = (stateToUse and 896) xor 384
            val epochChanged = epochDirty > 256 && compComposer.changed(epochMillis) || (stateToUse and 384) == 256
            var startTimeValue = compComposer.rememberedValue()
            if (epochChanged || startTimeValue == empty) {
                // Passing 12 sets bit 4, so formatCurrentTime turns off the midnight suffix for
                // this start time.
                startTimeValue = formatCurrentTime(contextState, epochMillis, 12)
                compComposer.updateRememberedValue(startTimeValue)
            }
            val startTimeText = startTimeValue as String
            compComposer.end(false)

            val defaultTextStyle = ColorPalette.primary

            // Card one takes the custom-interval flag and stepper value. The trailing 1 is passed
            // into the content object as is.
            UiComponentsKt.SectionCard(
                null,
                0L,
                defaultTextStyle,
                0.0f,
                null,
                ComposableLambdaFactory.rememberLambda(
                    -64933341,
                    ComposeLambda(customSpanSelected, onStateChange, state, customSpan, 1),
                    compComposer
                ),
                compComposer,
                196608,
                27
            )

            // Card two receives the formatted start time, the nine start hours and the Context
            // used for formatting.
            UiComponentsKt.SectionCard(
                null,
                0L,
                defaultTextStyle,
                0.0f,
                null,
                ComposableLambdaFactory.rememberLambda(
                    305487820,
                    StartTimeContent(state, startTimeText, epochMillis, onStateChange, weeklyList, contextState),
                    compComposer
                ),
                compComposer,
                196608,
                27
            )

            // Card three receives the custom-duration flag and value, and epochMillis with the
            // Context for date text.
            UiComponentsKt.SectionCard(
                null,
                0L,
                defaultTextStyle,
                0.0f,
                null,
                ComposableLambdaFactory.rememberLambda(
                    -556816341,
                    DurationContent(state, customDurationSelected, onStateChange, epochMillis, contextState, customDuration),
                    compComposer
                ),
                compComposer,
                196608,
                27
            )

            compComposer.startReplaceGroup(-1606103181)
            // The dose list is rebuilt when state changed ((bits 14) equal 4) or when epochMillis
            // changed, using the same epoch test as the start-time text.
            val planChanged = ((stateToUse and 14) == 4) or
                (epochDirty > 256 && compComposer.changed(epochMillis) || (stateToUse and 384) == 256)
            var upcomingValue = compComposer.rememberedValue()
            if (planChanged || upcomingValue == empty) {
                // The device's default zone is read at rebuild time and used both to build the
                // plan and to step through it.
                val zone = TimeZone.getDefault()
                val plan = buildDoseSchedule(
                    0L,
                    state.intervalHours,
                    state.startHour,
                    state.startMinute,
                    state.takeNow,
                    state.treatmentDurationDays,
                    epochMillis,
                    timeZone = zone,
                )
                // Up to six upcoming dose times, starting just before the plan start.
                val planArrayList = ArrayList<Long>()
                // The list is stored as the remembered value before it is filled, and the same
                // object is filled in place by the loop.
                upcomingValue = planArrayList
                var cursor = plan.anchorEpochMillis - 1L
                while (planArrayList.size < 6) {
                    // The loop stops after six entries or as soon as nextDoseTime returns null.
                    // Each result becomes the cursor for the next lookup.
                    val next = nextDoseTime(plan.schedules, cursor, null, zone) ?: break
                    cursor = next
                    planArrayList.add(next)
                }
                compComposer.updateRememberedValue(upcomingValue)
            }
            val upcomingTimes = upcomingValue as List<*>
            compComposer.end(false)

            compComposer.startReplaceGroup(-1606089608)
            val rangeChanged = epochDirty > 256 && compComposer.changed(epochMillis) || (stateToUse and 384) == 256
            var rangeValue = compComposer.rememberedValue()
            // Day bounds for the preview are recomputed only when epochMillis changes.
            if (rangeChanged || rangeValue == empty) {
                rangeValue = dayBounds(epochMillis)
                compComposer.updateRememberedValue(rangeValue)
            }
            val range = rangeValue as Pair<*, *>
            compComposer.end(false)
            // Both bounds are read as Number and widened to Long, so any numeric pair type from
            // dayBounds works.
            val rangeStart = (range.first as Number).toLong()
            val rangeEnd = (range.second as Number).toLong()
            // This preview card is the only one with its own background colour. It gets the state,
            // the upcoming times and the day bounds.
            UiComponentsKt.SectionCard(
                null,
                ColorPalette.cardBackground,
                ColorPalette.primary,
                0.0f,
                null,
                ComposableLambdaFactory.rememberLambda(
                    -1419120502,
                    SchedulePreviewContent(state, contextState, upcomingTimes, rangeStart, rangeEnd),
                    compComposer
                ),
                compComposer,
                196608,
                25
            )
        }
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart scope re-runs the selector with the same state, callback, epoch and
            // mask.
            endRestartGroup.updateBlock = StatefulContent(
                state,
                onStateChange,
                epochMillis,
                changed
            )
        }
    }

    @JvmStatic
    fun AiShareSection(
        name: String,
        activeIngredient: String,
        strength: String,
        boxCapturedText: String,
        modifier: Modifier,
        enabled: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(-1854842314)
        // The four texts are compared with 4, 32, 256 and 2048 bits as their change signals.
        val nameToUse = changed or if (compComposer.changed(name)) 4 else 2
        val activeIngredientToUse = nameToUse or if (compComposer.changed(activeIngredient)) 32 else 16
        val strengthToUse = activeIngredientToUse or if (compComposer.changed(strength)) 256 else 128
        val boxCapturedTextToUse = strengthToUse or if (compComposer.changed(boxCapturedText)) 2048 else 1024
        // 90112 = 8192 + 16384 + 65536 fixes the slots of modifier and enabled without comparing
        // them.
        val onClickToUse = boxCapturedTextToUse or 90112
        var modifierToUse = modifier
        var enabledToUse = enabled
        // 74898 is the six "same" bits 2+16+128+1024+8192+65536, so skipping depends only on the
        // four texts and the lowest bit.
        if ((onClickToUse and 74899) == 74898 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            compComposer.startDefaults()
            val defaultModifier = ModifierCompanion.instance
            val dirty: Int
            // On a re-run that kept its defaults, the incoming modifier and enabled stay as they
            // are. Otherwise the branch below fills both in.
            if ((changed and 1) != 0 && !compComposer.defaultsInvalid()) {
                compComposer.skipToGroupEnd()
                dirty = onClickToUse and 0x70000.inv()
            } else {
                // enabled becomes true when name, activeIngredient or boxCapturedText has
                // non-whitespace text. strength is not considered, so strength alone leaves the
                // button disabled.
                enabledToUse = !name.isBlank() ||
                        !activeIngredient.isBlank() ||
                        !boxCapturedText.isBlank()
                // Both branches clear enabled's slot bits (0x70000), so later checks read nothing
                // from that slot.
                dirty = onClickToUse and 0x70000.inv()
                modifierToUse = defaultModifier
            }
            compComposer.endDefaults()
            val contextToUse = compComposer.consume(LocalContext) as Context
            val modifierToUse1 = androidx.compose.foundation.layout.c_2.b(modifierToUse, 1f)
            // A row with 6-unit spacing holds the button and the subtitle. The node setup below
            // follows the same steps as in SectionHeader.
            val rowMeasurePolicy = RowLayout.measurePolicy(
                ArrangementSpacing.spacedBy(6),
                Alignment.start,
                compComposer,
                6
            )
            val currentCompositeKeyHash = compComposer.compoundKeyHash
            val currentCompositionLocalMap = compComposer.currentLocalMap()
            val composedModifier = ComposedModifier.materialize(compComposer, modifierToUse1)
            val factory = ComposeNodeCompanion.nodeFactory
            compComposer.startReusableNode()
            if (compComposer.inserting) {
                compComposer.createNode(factory)
            } else {
                compComposer.useNode()
            }
            ComposeNodeSetter.applyValue(
                compComposer,
                rowMeasurePolicy,
                ComposeNodeCompanion.setMeasurePolicy
            )
            ComposeNodeSetter.applyValue(
                compComposer,
                currentCompositionLocalMap,
                ComposeNodeCompanion.setLocalMap
            )
            val composeNodeInfo = ComposeNodeCompanion.setKeyHash
            if (compComposer.inserting || compComposer.rememberedValue() != currentCompositeKeyHash) {
                ComposeNodeUpdater.updateKeyHash(
                    currentCompositeKeyHash,
                    compComposer,
                    currentCompositeKeyHash,
                    composeNodeInfo
                )
            }
            ComposeNodeSetter.applyValue(
                compComposer,
                composedModifier,
                ComposeNodeCompanion.setModifier
            )
            val buttonText = StringResources.stringResource(
                compComposer,
                R.string.ai_share_button
            )
            val shareIcon = AppIcons.share()
            compComposer.startReplaceGroup(-2102673382)
            // The share action is rebuilt when any of the four texts reports its "changed" bit, or
            // when the Context instance differs. For example, a changed strength sets 256 within
            // mask 896.
            val actionChanged = ((dirty and 7168) == 2048) or
                (((dirty and 14) == 4) or compComposer.changedInstance(contextToUse) or
                    ((dirty and 112) == 32) or ((dirty and 896) == 256))
            var actionValue = compComposer.rememberedValue()
            if (actionChanged || actionValue == ComposerCompanion.empty) {
                // The action holds the Context and all four texts, so a click shares the values
                // from this composition.
                val shareAction = OpenAiPromptAction(contextToUse, name, activeIngredient, strength, boxCapturedText)
                compComposer.updateRememberedValue(shareAction)
                actionValue = shareAction
            }
            @Suppress("UNCHECKED_CAST")
            val onShare = actionValue as () -> Unit
            compComposer.end(false)
            // The button is 56 units tall, uses the share icon and the derived enabled flag, and
            // runs the remembered action on click.
            UiComponentsKt.ActionButton(
                buttonText,
                onShare,
                null,
                shareIcon,
                ColorPalette.primary,
                ColorPalette.primaryDark,
                56f,
                enabledToUse,
                compComposer,
                1572864,
                4
            )
            TextHolder.text(
                StringResources.stringResource(
                    compComposer,
                    R.string.ai_share_subtitle
                ),
                defaultModifier.let {
                    // Padding is applied only to the subtitle, which is built from the default
                    // modifier rather than the caller's.
                    it.padding(horizontal = 4f.dp)
                },
                ColorPalette.textSecondary,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (compComposer.consume(LocalTypography.typography) as Typography).bodySmall,
                compComposer,
                48,
                0,
                65528
            )
            // Closes the row node opened above.
            compComposer.end(true)
        }
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // The stored object keeps the possibly replaced modifier and enabled value for the
            // next run.
            endRestartGroup.updateBlock = TitledLabel(
                name,
                activeIngredient,
                strength,
                boxCapturedText,
                modifierToUse,
                enabledToUse,
                changed
            )
        }
    }

    /** The custom interval's stepper: minus and plus around [text], each enabled by its flag. */
    @JvmStatic
    fun HourStepper(
        text: String,
        lessDescription: String,
        moreDescription: String,
        canLess: Boolean,
        canMore: Boolean,
        onLess: () -> Unit,
        onMore: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // The buttons are enabled only by canLess and canMore. The text takes weight 1 so it fills
        // the space between them and stays centred.
        val content: @Composable () -> Unit = {
            Row(androidx.compose.foundation.layout.c_2.b(ModifierCompanion.instance, 1f), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                IconButton(onClick = onLess, enabled = canLess) { Icon(Icons.Filled.Remove, contentDescription = lessDescription) }
                Text(text, Modifier.weight(1f), textAlign = TextAlign.Center)
                IconButton(onClick = onMore, enabled = canMore) { Icon(Icons.Filled.Add, contentDescription = moreDescription) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun ValueStepper(
        label: String,
        value: String,
        onDecrement: () -> Unit,
        onIncrement: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val compComposer = composer as ComposerImpl
        compComposer.startRestartGroup(-560004376)
        // All four arguments are compared: label 4/2, value 32/16, onDecrement 256/128,
        // onIncrement 2048/1024.
        val onClickToUse = changed or
            (if (compComposer.changed(label)) 4 else 2) or
            (if (compComposer.changed(value)) 32 else 16) or
            (if (compComposer.changedInstance(onDecrement)) 256 else 128) or
            (if (compComposer.changedInstance(onIncrement)) 2048 else 1024)
        // 1170 = 2+16+128+1024, so the stepper is skipped only when all four slots say "same".
        if ((onClickToUse and 1171) == 1170 && compComposer.isSkipping()) {
            compComposer.skipToGroupEnd()
        } else {
            // This uses the same surface shape as MedicineCard, with a thinner outline border, and
            // the label, value and both callbacks go into the content lambda.
            ButtonRenderer.surface(
                androidx.compose.foundation.layout.c_2.b(
                    ModifierCompanion.instance,
                    1f
                ),
                DimensionFactory.rounded(16),
                ColorPalette.surface,
                0L,
                0f,
                0f,
                BorderStroke.create(
                    1f,
                    ColorPalette.outline
                ),
                ComposableLambdaFactory.rememberLambda(
                    -1685009875,
                    ValueStepperLambda(
                        label,
                        onDecrement,
                        value,
                        onIncrement
                    ),
                    compComposer
                ),
                compComposer,
                12582918,
                56
            )
        }
        val endRestartGroup = compComposer.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart scope re-invokes the stepper with its four arguments and mask.
            endRestartGroup.updateBlock = ValueStepperScope(
                label,
                value,
                onDecrement,
                onIncrement,
                changed
            )
        }
    }

    @JvmStatic
    fun setStateValue(
        state: MutableState<Boolean>,
        newState: Boolean
    ) {
        // Writes the state directly, so any composable that read this state is scheduled to
        // recompose.
        state.value = newState
    }

    /**
     * Formats a date as weekday, day and month in the app language.
     */
    @JvmStatic
    fun formatLongDate(context: Context, epochMillis: Long): String {
        // The language code decides both the Locale and the pattern. Any code other than de, en
        // and es falls back to the pattern without a comma.
        val language = AiPromptHelper.currentLanguage(context)
        val locale = Locale.forLanguageTag(language)
        val pattern = when (language) {
            "de" -> "EEEE, d. MMMM"
            "en" -> "EEEE, MMMM d"
            "es" -> "EEEE d 'de' MMMM"
            else -> "EEEE d MMMM"
        }
        // A new formatter is made on each call. It uses the device's default time zone, since none
        // is set.
        return SimpleDateFormat(
            pattern,
            locale
        ).format(Date(epochMillis))
    }

    @JvmStatic
    fun formatTime(
        context: Context,
        hour: Int,
        minute: Int,
        useMargin: Boolean
    ): String {
        // This flag alone chooses between the 24-hour and the AM/PM form below.
        val değeri = is24HourFormat(context)
        // The midnight word is fetched only when asked for. It is used only if the hour turns out
        // to be 0.
        val suffixValue = if (useMargin) {
            context.getString(R.string.time_midnight_short)
        } else {
            null
        }
        // Adding 24 before the second modulo keeps negative hours in range: -1 gives 23 and 25
        // gives 1.
        val remainderHour = ((hour % 24) + 24) % 24
        // Out-of-range minutes are clamped, not wrapped: 75 shows as 59 and -5 shows as 0.
        val minutes = minute.coerceIn(0, 59)
        val payload = if (değeri) {
            // Gives two-digit hour and minute, for example hour 7 and minute 5 give 07:05.
            // String.format uses the default locale for its digits.
            String.format(
                "%02d:%02d",
                *Arrays.copyOf(arrayOf(remainderHour, minutes), 2)
            )
        } else {
            // Hours 0 to 11 are AM and 12 to 23 are PM. The AM and PM letters are fixed and not
            // translated.
            val geometryModifier = if (remainderHour < 12) "AM" else "PM"
            // Hour 0 shows as 12, 13 to 23 lose 12 (13 gives 1), and 12 stays 12. So hour 0 with
            // minute 30 gives 12:30 AM.
            val amOrPm = if (remainderHour == 0) {
                12
            } else {
                if (remainderHour > 12) remainderHour - 12 else remainderHour
            }
            String.format(
                "%d:%02d %s",
                *Arrays.copyOf(arrayOf(amOrPm, minutes, geometryModifier), 3)
            )
        }
        return if (remainderHour == 0) {
            val text = payload

            // The suffix is appended after a middle dot only for hour 0 and only when it has
            // non-whitespace text, for example "00:00 · " followed by the midnight word.
            if (suffixValue != null && !suffixValue.isBlank()) {
                "$text · $suffixValue"
            } else {
                text
            }
        } else {
            payload
        }
    }

    @JvmStatic
    fun formatTimeDefault(
        context: Context,
        hour: Int,
        minute: Int,
        useSuffix: Boolean,
        rangeEnd: Int
    ): String {
        // Bit 8 of rangeEnd turns the suffix off, whatever useSuffix says: 24 has it set, so the
        // suffix is dropped, while 0 keeps useSuffix.
        val timeSuffix = if ((rangeEnd and 8) != 0) false else useSuffix
        return formatTime(context, hour, minute, timeSuffix)
    }

    @JvmStatic
    fun formatCurrentTime(
        context: Context,
        epoch: Long,
        digitalClock: Int
    ): String {
        // The suffix is on unless bit 4 is set. For example, 12 turns it off and 0 turns it on.
        val timeTypo = (digitalClock and 4) == 0
        // Calendar.getInstance uses the default time zone, so the hour and minute are local
        // wall-clock values for the epoch.
        val calendar = Calendar.getInstance().also { calendar ->
            calendar.timeInMillis = epoch
        }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        return formatTime(context, hour, minute, timeTypo)
    }

    /** Spanish and English always use the 12-hour clock; other languages follow the device setting. **/
    @JvmStatic
    fun is24HourFormat(context: Context): Boolean {
        // The language code comes from the same helper formatLongDate uses, so the date and time
        // formats follow the same language.
        val locale = AiPromptHelper.currentLanguage(context)
        return if (locale == "es" || locale == "en") {
            false
        } else {
            DateFormat.is24HourFormat(context)
        }
    }
}
