/*
 * Renders seven composable content bodies behind one three-argument function object. The
 * constructor captures up to four values and a case index, and invoke switches on that index,
 * reading p1 as a layout scope, p2 as the Composer and p3 as change flags. The bodies emit
 * language option cards, a padded sheet column, an interval picker with an hour stepper, a capture
 * box with a change-photo link, two undo banners, and an icon row with a call-to-action card.
 * Bodies that emit layout nodes follow a fixed sequence: read key hash, locals and modifier, call
 * startNode, create or reuse the node, set measure policy, locals, key hash and modifier, emit
 * children, then call end(true). Click callbacks are cached in composition slots through
 * rememberedValue and updateRememberedValue, and are rebuilt only when the slot is empty or a
 * checked input changed.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalLayoutApi::class)

package app.ui.content

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.InternalComposeApi
import app.callbacks.UndoCallback
import app.common.CardIcon
import app.common.CompositionHelpers
import app.common.DeleteIcon
import app.common.OtherIcon
import app.common.PhotoIcon
import app.common.SelectedIcon
import app.common.UnselectedIcon
import app.worker.BooleanState
import app.worker.Composer
import app.worker.ComposerImpl
import app.worker.MutableIntState
import app.worker.MutableState
import app.worker.*
import app.compose.NodeUpdater
import kotlinx.coroutines.CoroutineScope
import app.dose.model.DeletedMedicationToken
import app.dose.model.UndoTakenToken
import app.di.AppContainer
import app.glyphs.UndoIcon
import app.handlers.ContextActionCallback
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.ColumnScope
import app.layout.ColumnScopeImpl
import app.layout.FlowRowScope
import app.layout.LayoutHelpers
import app.layout.RowPolicies
import app.material.IconComposables
import app.material.TextComposables
import app.material.TypographyProvider
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.ModifierCompanion
import app.node.NodeSetters
import app.support.ColorPalette
import app.support.Dimens
import app.ui.InsetsHelpers
import app.ui.ScheduleComposables
import app.ui.StringResources
import app.ui.UiComponents
import app.caregiver.ui.BooleanStateAction as StateAction
import screens.RetakeAction as StatePairAction
import com.jalrolio.midosisoffline.R
import androidx.compose.material3.Typography

/**
 * Composable content bodies; [caseIndex] selects which body runs with the captured values.
 */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Dispatches on caseIndex, and every branch returns Unit. Indices 0 to 5 have their own
     * bodies, and any other index, including the 6 set by the second secondary constructor, falls
     * to the else branch. Captured values are cast per branch, so an instance built with the wrong
     * types for its index throws ClassCastException during composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        // Case 5 lists language choices. langs pairs a tag with its label, and current holds the
        // selected tag. When current is null, no String tag equals it, so no entry is shown as
        // selected.
        5 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Skip path: when p3 masked with 0x11 equals 0x10 and the composer reports skipping,
            // nothing is emitted and the composer jumps past this group, so the previously emitted
            // content stays. The other branches repeat the same check.
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val langs = second as List<Pair<String, String>>
                val current = first as String?
                val context = third as Context
                val expanded = fourth as MutableState<Boolean>
                // Each pair emits one card. With three tags and current equal to the second tag,
                // the loop emits an OptionCard, then a SelectedOptionCard, then an OptionCard.
                for ((tag, label) in langs) {
                    val on = current == tag
                    // Composer.Empty is what rememberedValue returns for a slot that has never
                    // stored a value, so comparing against it detects the first composition of
                    // each group.
                    val empty = Composer.Empty
                    // Selected and unselected entries open replace groups with different keys.
                    // When the selection moves, the old group and its remembered callback are
                    // dropped instead of being reused for the other kind of card.
                    if (on) {
                        val c = composer as ComposerImpl
                        c.startReplaceGroup(230207730)
                        val icon = SelectedIcon.get()
                        c.startReplaceGroup(284526073)
                        var onClick = c.rememberedValue()
                        // No input is compared here, so the selected card's callback is built only
                        // when the slot is empty and then stays the same object across
                        // recompositions of this group.
                        if (onClick === empty) {
                            onClick = StateAction(17, expanded)
                            c.updateRememberedValue(onClick)
                        }
                        c.end(false)
                        UiComponents.SelectedOptionCard(label, onClick as () -> Unit, null, icon, 0L, 0L, 0.0f, false, c, 48, 244)
                        c.end(false)
                        // Both branches close their two groups before the next iteration, so the
                        // group nesting stays balanced whichever branch ran.
                        continue
                    }
                    val c = composer as ComposerImpl
                    c.startReplaceGroup(230457373)
                    c.startReplaceGroup(284532359)
                    // Bitwise or, not ||, makes both changed calls run every time, so each records
                    // its value in its slot and the slot positions stay stable. A new context
                    // instance or a different tag rebuilds the callback, so it always holds this
                    // entry's tag.
                    val invalid = c.changedInstance(context) or c.changed(tag)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ContextActionCallback(context, tag, expanded, 8)
                        c.updateRememberedValue(onClick)
                    }
                    c.end(false)
                    UiComponents.OptionCard(label, onClick as () -> Unit, null, null, 0L, 0L, 0.0f, false, c, 0, 252)
                    c.end(false)
                }
            }
            Unit
        }

        // Case 0 builds a padded column containing a title, an optional subtitle, the caller's
        // content and an optional footer.
        0 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val companion = ModifierCompanion.instance
                // The base modifier passes through the two layout helpers and is then padded with
                // the system insets read from this composer.
                val sheetModifier = InsetsHelpers.insetsPadding(
                    LayoutHelpers.applyOuterModifier(
                        LayoutHelpers.applyInnerModifier(androidx.compose.foundation.layout.c_2.b(companion, 1.0f)),
                    ),
                    InsetsHelpers.systemInsets(composer),
                )
                val horizontal = Dimens.horizontalPadding
                val top = 4f
                // The padding is Dimens.horizontalPadding on both sides, 4 dp at the top, and
                // Dimens.bottomPadding at the bottom.
                val paddedModifier = sheetModifier.padding(horizontal.dp, top.dp, horizontal.dp, Dimens.bottomPadding.dp)
                val spacing = Arrangements.spacedBy(16f)
                val title = first as String
                val subtitle = second as String?
                val content = third as (ColumnScope, Composer, Int) -> Unit
                val footer = fourth as ((Composer, Int) -> Unit)?
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(spacing, Alignments.start, composer, 6)
                val c = composer as ComposerImpl
                val keyHash = c.compoundKeyHash
                val localMap = c.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                val factory = NodeSetters.factory
                // startNode opens the layout node group. While inserting, a new node is created
                // from the factory; otherwise the node already at this slot is reused and only
                // updated.
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // Each value is applied to the node through its setter. These calls must come
                // after startNode and before any child is emitted, so the node is configured
                // before content goes into it.
                NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // Refresh the node's key hash when inserting or when it changed.
                if (c.inserting || c.rememberedValue() != keyHash) {
                    CompositionHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                val typographyLocal = TypographyProvider.local
                // The style is read from the typography composition local at each use, so a
                // different provided Typography changes the text style on recomposition.
                val titleStyle = (c.consume(typographyLocal) as Typography).titleSmall
                TextComposables.Text(title, null, ColorPalette.PrimaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 384, 0, 65530)
                c.startReplaceGroup(1147747858)
                // The subtitle appears only when it is non-null and not blank, so a subtitle made
                // only of spaces emits no text. The surrounding replace group keeps the slots
                // after it aligned whichever way the condition goes.
                if (subtitle != null && !subtitle.isBlank()) {
                    val subtitleStyle = (c.consume(typographyLocal) as Typography).bodySmall
                    TextComposables.Text(subtitle, null, ColorPalette.SecondaryFontColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 384, 0, 65530)
                }
                c.end(false)
                // The caller's content runs inside this column node. It receives the shared
                // ColumnScopeImpl instance and 6 as its flags, not the scope passed in p1.
                content.invoke(ColumnScopeImpl.instance, composer, 6)
                c.startReplaceGroup(1147756575)
                if (footer != null) {
                    // When a footer is given, it follows a spacer whose minimum height is the same
                    // 4 dp used for the top padding.
                    LayoutHelpers.spacer(composer, companion.heightIn(min = top.dp))
                    footer(composer, 0)
                }
                c.end(false)
                // end(true) closes the node opened by startNode, while the end(false) calls close
                // only replace groups.
                c.end(true)
            }
            Unit
        }

        // Case 1 offers four fixed intervals plus an Other option. The captured values are cast
        // before the skip check, so a wrong type fails even on the skip path.
        1 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val otherSelected = first as MutableState<Boolean>
            val hours = second as (Int) -> Unit
            val firstDose = third as ThreeQuestionScheduleState
            val snackbarHost = fourth as MutableIntState
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                ScheduleComposables.SectionHeader(
                    1,
                    StringResources.get(composer, R.string.schedule_q1_title),
                    composer,
                    0x6,
                )
                // Each hour count is paired with its label. The Int is compared with
                // firstDose.intervalHours and passed into the click action.
                val options = listOf(
                    24 to StringResources.get(composer, R.string.schedule_interval_once_daily),
                    12 to StringResources.get(composer, R.string.schedule_interval_every_12),
                    8 to StringResources.get(composer, R.string.schedule_interval_every_8),
                    6 to StringResources.get(composer, R.string.schedule_interval_every_6),
                )
                val c = composer as ComposerImpl
                c.startReplaceGroup(-1918537563)
                val empty = Composer.Empty
                for ((hrs, label) in options) {
                    // An interval card shows as selected only when Other is off and
                    // firstDose.intervalHours matches. For intervalHours 8, only the third card is
                    // selected; for 10, none of the four is.
                    if (!otherSelected.value && firstDose.intervalHours == hrs) {
                        c.startReplaceGroup(936872138)
                        val icon = SelectedIcon.get()
                        val color = ColorPalette.AccentColor
                        val height = 58f
                        c.startReplaceGroup(-1909432972)
                        // All four inputs are checked, so the stored ResetStateAction carries the
                        // current hours callback, schedule state, interval and Other flag. It
                        // differs from the unselected card's action only in its last argument, 0
                        // here and 1 there.
                        val invalid = c.changed(otherSelected) or c.changed(hours) or c.changed(firstDose) or c.changedInt(hrs)
                        var onClick = c.rememberedValue()
                        if (invalid || onClick === empty) {
                            val action = ResetStateAction(hours, firstDose, hrs, otherSelected, 0)
                            c.updateRememberedValue(action)
                            onClick = action
                        }
                        c.end(false)
                        UiComponents.SelectedOptionCard(label, onClick as () -> Unit, null, icon, color, 0L, height, false, c, 1572864, 164)
                        c.end(false)
                        continue
                    }
                    c.startReplaceGroup(937311594)
                    val icon = UnselectedIcon.get()
                    val height = 58f
                    c.startReplaceGroup(-1909420780)
                    val invalid = c.changed(otherSelected) or c.changed(hours) or c.changed(firstDose) or c.changedInt(hrs)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        val action = ResetStateAction(hours, firstDose, hrs, otherSelected, 1)
                        c.updateRememberedValue(action)
                        onClick = action
                    }
                    c.end(false)
                    UiComponents.OptionCard(label, onClick as () -> Unit, null, icon, 0L, 0L, height, false, c, 1572864, 180)
                    c.end(false)
                }
                // Closes the group that wraps the whole loop before the Other section is emitted.
                c.end(false)
                // The Other section shows a selected card plus a stepper when otherSelected is
                // true, and a plain unselected card otherwise. The two replace group keys keep
                // their remembered callbacks apart.
                if (otherSelected.value) {
                    c.startReplaceGroup(655956028)
                    val label = StringResources.get(c, R.string.schedule_interval_other)
                    val icon = OtherIcon.get()
                    val color = ColorPalette.AccentColor
                    val height = 58f
                    c.startReplaceGroup(-1918495466)
                    // The Other card's action also receives snackbarHost, but only the three
                    // listed inputs are compared.
                    val invalid = c.changed(otherSelected) or c.changed(hours) or c.changed(firstDose)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        val action = SetStateAction(hours, firstDose, otherSelected, snackbarHost, 0)
                        c.updateRememberedValue(action)
                        onClick = action
                    }
                    c.end(false)
                    UiComponents.SelectedOptionCard(label, onClick as () -> Unit, null, icon, color, 0L, height, false, c, 1572864, 164)
                    // The stepper text is formatted with snackbarHost.intValue, so it shows the
                    // current custom hour count.
                    val template = StringResources.format(R.string.schedule_interval_every_hours, arrayOf<Any?>(snackbarHost.intValue), c)
                    val lessDesc = StringResources.get(c, R.string.schedule_stepper_less)
                    val moreDesc = StringResources.get(c, R.string.schedule_stepper_more)
                    // These flags bound the stepper. With intValue 3 both directions are allowed;
                    // at 2 canLess is false; at 72 canMore is false.
                    val canLess = snackbarHost.intValue > 2
                    val canMore = snackbarHost.intValue < 72
                    c.startReplaceGroup(-1918473446)
                    // The stepper callbacks are rebuilt only when hours or firstDose change.
                    // snackbarHost is passed in but not compared.
                    val lessInvalid = c.changed(hours) or c.changed(firstDose)
                    var onLess = c.rememberedValue()
                    if (lessInvalid || onLess === empty) {
                        // The less and more buttons use the same action class, with 0 for less and
                        // 1 for more, each in its own remembered slot.
                        onLess = HourStepAction(hours, firstDose, snackbarHost, 0)
                        c.updateRememberedValue(onLess)
                    }
                    val onLessAction = onLess as () -> Unit
                    c.end(false)
                    c.startReplaceGroup(-1918464487)
                    val moreInvalid = c.changed(hours) or c.changed(firstDose)
                    var onMore = c.rememberedValue()
                    if (moreInvalid || onMore === empty) {
                        onMore = HourStepAction(hours, firstDose, snackbarHost, 1)
                        c.updateRememberedValue(onMore)
                    }
                    val onMoreAction = onMore as () -> Unit
                    c.end(false)
                    ScheduleComposables.HourStepper(template, lessDesc, moreDesc, canLess, canMore, onLessAction, onMoreAction, c, 0)
                    c.end(false)
                } else {
                    c.startReplaceGroup(657423165)
                    val label = StringResources.get(c, R.string.schedule_interval_other)
                    val icon = OtherIcon.get()
                    val height = 58f
                    c.startReplaceGroup(-1918448842)
                    val invalid = c.changed(otherSelected) or c.changed(hours) or c.changed(firstDose)
                    var onClick = c.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = SetStateAction(hours, firstDose, otherSelected, snackbarHost, 1)
                        c.updateRememberedValue(onClick)
                    }
                    c.end(false)
                    UiComponents.OptionCard(label, onClick as () -> Unit, null, icon, 0L, 0L, height, false, c, 1572864, 180)
                    c.end(false)
                }
            }
            Unit
        }

        // Case 2 shows a capture box for the photo path and name, then a column with a title and a
        // change-photo link.
        2 -> {
            val scope = p1 as FlowRowScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val photoPath = first as MutableState<String?>
                val nameValue = second as MutableState<String>
                // The capture box is emitted into the caller's flow row ahead of the column node,
                // not inside it.
                UiComponents.ImageAndCaptureBox(
                    photoPath.value,
                    nameValue.value,
                    null,
                    80f,
                    16f,
                    composer,
                    0x6c00,
                    4,
                )
                val spacing = Arrangements.spacedBy(6f)
                val showPhotoOptions = third as MutableState<Any?>
                val photoRequest = fourth as MutableState<Any?>
                // The column uses 6 dp spacing, and its node follows the same start, configure and
                // end sequence as case 0.
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(spacing, Alignments.start, composer, 6)
                val c = composer as ComposerImpl
                val keyHash = c.compoundKeyHash
                val localMap = c.currentLocalMap()
                val materialized = ComposedModifiers.materialize(composer, ModifierCompanion.instance)
                val factory = NodeSetters.factory
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    CompositionHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                val title = StringResources.get(composer, R.string.add_confirm_name_title)
                val titleStyle = (c.consume(TypographyProvider.local) as Typography).titleSmall
                val headingColor = ColorPalette.HeadingColor
                TextComposables.Text(title, null, headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                val changePhoto = StringResources.get(composer, R.string.add_change_photo_short)
                val icon = PhotoIcon.get()
                val actionColor = ColorPalette.ActionColor
                c.startReplaceGroup(-152550545)
                var onClick = c.rememberedValue()
                if (onClick === Composer.Empty) {
                    // The callback is created only when the slot is empty, and no input is
                    // compared. It receives both state holders and 1 as its last argument.
                    onClick = StatePairAction(showPhotoOptions, photoRequest, 1)
                    c.updateRememberedValue(onClick)
                }
                c.end(false)
                UiComponents.ValueLabel(changePhoto, icon, onClick as () -> Unit, null, actionColor, headingColor, composer, 384, 8)
                // Closes the column node, which ends with the link below the title.
                c.end(true)
            }
            Unit
        }

        // Case 3 renders a delete-undo banner: a row with an icon and the formatted message, then
        // an undo card after the row closes.
        3 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val container = third as AppContainer
            val coroutineScope = second as CoroutineScope
            val d = first as DeletedMedicationToken
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(10f), Alignments.centerVertically, composer, 54)
                val c = composer as ComposerImpl
                val keyHash = c.compoundKeyHash
                val localMap = c.currentLocalMap()
                val companion = ModifierCompanion.instance
                val materialized = ComposedModifiers.materialize(composer, companion)
                val factory = NodeSetters.factory
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    CompositionHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                val icon = DeleteIcon.get()
                val successColor = ColorPalette.SuccessColor
                IconComposables.Icon(icon, null, androidx.compose.foundation.layout.c_2.g(companion, 28f), successColor, composer, 432, 0)
                // The medication's display title from the deleted token is inserted into the
                // banner string.
                val name = d.medication.displayTitle()
                val banner = StringResources.format(R.string.home_quick_delete_undo_banner, arrayOf<Any?>(name), composer)
                val bodyStyle = (c.consume(TypographyProvider.local) as Typography).bodyMedium
                TextComposables.Text(banner, null, ColorPalette.PrimaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                // end(true) closes the row here, so the undo card below is emitted as a sibling of
                // the row rather than inside it.
                c.end(true)
                val undoLabel = StringResources.get(composer, R.string.action_undo)
                val undoIcon = UndoIcon.get()
                c.startReplaceGroup(1571009230)
                // changedInstance compares by identity, so a new token, scope or container object
                // rebuilds the callback even if it is equal. The state holder in fourth is passed
                // in but not compared.
                val invalid = c.changedInstance(d) or c.changedInstance(coroutineScope) or c.changedInstance(container)
                val showHistoryAfterSave = fourth as MutableState<Boolean>
                var onClick = c.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    val action = UndoCallback(d, coroutineScope, showHistoryAfterSave, container, 3)
                    c.updateRememberedValue(action)
                    onClick = action
                }
                c.end(false)
                UiComponents.OptionCard(undoLabel, onClick as () -> Unit, null, undoIcon, successColor, successColor, 0.0f, false, composer, 0, 196)
            }
            Unit
        }

        // Case 4 uses the same banner layout as case 3, built from an UndoTakenToken whose logId
        // is formatted into the message.
        4 -> {
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val container = third as AppContainer
            val coroutineScope = second as CoroutineScope
            val pendingUndo = first as UndoTakenToken
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(10f), Alignments.centerVertically, composer, 54)
                val c = composer as ComposerImpl
                val keyHash = c.compoundKeyHash
                val localMap = c.currentLocalMap()
                val companion = ModifierCompanion.instance
                val materialized = ComposedModifiers.materialize(composer, companion)
                val factory = NodeSetters.factory
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    CompositionHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                val icon = SelectedIcon.get()
                val alertColor = ColorPalette.AlertColor
                IconComposables.Icon(icon, null, androidx.compose.foundation.layout.c_2.g(companion, 28f), alertColor, composer, 432, 0)
                val banner = StringResources.format(R.string.home_undo_snackbar, arrayOf<Any?>(pendingUndo.logId), composer)
                val bodyStyle = (c.consume(TypographyProvider.local) as Typography).bodyMedium
                val noticeColor = ColorPalette.NoticeColor
                TextComposables.Text(banner, null, noticeColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                c.end(true)
                val undoLabel = StringResources.get(composer, R.string.action_undo)
                val undoIcon = UndoIcon.get()
                c.startReplaceGroup(1571125631)
                // Unlike case 3, the token is compared with changed, which checks equality, so an
                // equal but new token keeps the stored callback.
                val invalid = c.changed(pendingUndo) or c.changedInstance(coroutineScope) or c.changedInstance(container)
                val snackbarHost = fourth as MutableState<UndoTakenToken?>
                var onClick = c.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    val action = UndoCallback(pendingUndo, coroutineScope, snackbarHost, container, 4)
                    c.updateRememberedValue(action)
                    onClick = action
                }
                c.end(false)
                UiComponents.OptionCard(undoLabel, onClick as () -> Unit, null, undoIcon, noticeColor, noticeColor, 0.0f, false, composer, 0, 196)
            }
            Unit
        }

        else -> {
            // This branch handles any other index, including 6. It shows a row with a colored icon
            // beside a nested column of title and value, followed by a call-to-action card while
            // shieldExpanded is false.
            val scope = p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            val shieldExpanded = fourth as BooleanState
            if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowAlignment = Alignments.centerVertically
                val spacing = Arrangements.spacedBy(12f)
                val title = first as String
                val value = second as String
                val rowPolicy = RowPolicies.rowMeasurePolicy(spacing, rowAlignment, composer, 54)
                val c = composer as ComposerImpl
                val keyHash = c.compoundKeyHash
                val localMap = c.currentLocalMap()
                val companion = ModifierCompanion.instance
                val materialized = ComposedModifiers.materialize(composer, companion)
                val factory = NodeSetters.factory
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // The setters are held in locals because the nested column below reuses them with
                // the same factory.
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                NodeUpdater.set(composer, localMap, setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    CompositionHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composer, materialized, setModifier)
                val icon = CardIcon.get()
                // The icon uses AlertColor when shieldExpanded is true and AccentColor otherwise.
                val iconColor = if (shieldExpanded.value) ColorPalette.AlertColor else ColorPalette.AccentColor
                IconComposables.Icon(icon, null, androidx.compose.foundation.layout.c_2.g(companion, 34f), iconColor, composer, 432, 0)
                // Nested column holding the title and value texts.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(4f), Alignments.start, composer, 6)
                // The inner column's key hash, locals and modifier are read after the row node has
                // started, so they belong to the nested position.
                val innerKeyHash = c.compoundKeyHash
                val innerLocalMap = c.currentLocalMap()
                val innerModifier = ComposedModifiers.materialize(composer, companion)
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, innerLocalMap, setLocalMap)
                if (c.inserting || c.rememberedValue() != innerKeyHash) {
                    CompositionHelpers.applyKeyHash(innerKeyHash, c, innerKeyHash, setKeyHash)
                }
                NodeUpdater.set(composer, innerModifier, setModifier)
                val typographyLocal = TypographyProvider.local
                val titleStyle = (c.consume(typographyLocal) as Typography).titleMedium
                TextComposables.Text(title, null, ColorPalette.PrimaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                val valueStyle = (c.consume(typographyLocal) as Typography).bodyLarge
                TextComposables.Text(value, null, ColorPalette.SecondaryFontColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 0, 65530)
                // The first end(true) closes the inner column and the second closes the row,
                // mirroring the order of the two startNode calls.
                c.end(true)
                c.end(true)
                // The call-to-action card appears only while shieldExpanded is false. It uses
                // third directly as its click action, with no remembered slot.
                if (!shieldExpanded.value) {
                    c.startReplaceGroup(213739631)
                    val cta = StringResources.get(composer, R.string.direct_buy_cta)
                    c.end(false)
                    val ctaIcon = CardIcon.get()
                    val ctaColor = ColorPalette.CtaColor
                    UiComponents.SelectedOptionCard(cta, third as () -> Unit, null, ctaIcon, ctaColor, 0L, 0.0f, false, composer, 0, 228)
                }
            }
            Unit
        }
    }

    /**
     * Secondary constructor for the language list. It stores current as first and langs as second,
     * which is the order case 5 reads them in, and sets index 5.
     */
    constructor(langs: List<Pair<String, String>>, current: String?, context: Context, expanded: MutableState<Boolean>) : this(current, langs, context, expanded, 5)

    /**
     * Secondary constructor for the card row. Title and value go to first and second, the action
     * to third and the flag to fourth; index 6 reaches the else branch.
     */
    constructor(action: () -> Unit, flag: BooleanState, title: String, value: String) : this(title, value, action, flag, 6)
}
