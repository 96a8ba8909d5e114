/*
 * Provides five composable bodies selected by `type`, each called with a receiver, a composer and
 * change flags. Every branch first tests the flags and skip state and skips the whole group when
 * possible; otherwise it emits content directly through UiComposerImpl. Types 1 to 3 build layout
 * nodes by hand: start a node, create or reuse it, set measure policy, local map, key hash and
 * modifier, emit children, then close the node with endGroup(true). Conditional content sits in
 * startGroup/endGroup(false) pairs with distinct keys so the composer can tell branches apart.
 * primary, secondary and flag carry different values in each branch.
 */
package app.di

import androidx.compose.foundation.layout.c_2
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.LicenseActivationResult
import common.Buttons
import common.Strings
import graphics.Colors
import app.dose.model.HistoryLogEntry
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacing
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.NodeOps
import runtime.ComposerSentinels
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.ValueState
import runtime.*
import widgets.*
import screens.ActionChips
import screens.RetakeAction
import screens.SkipAction
import shared.ConfirmIcon
import shared.DeleteIcon
import shared.GroupHashes
import shared.NeutralIcon
import shared.NotesIcon
import shared.RetakeIcon
import shared.WarningIcon
import theme.Palette
import widgets.IconView
import widgets.ProgressSpinner
import widgets.TextLabel
import widgets.TypographyLocals
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import androidx.compose.material3.Typography

/**
 * Composable content for the license dialog, the photo quality card, a history row
 * and the profile action chips, depending on [type].
 */
class ScreenContentLambda(
    val type: Int,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments into primary-constructor order, so the license result lands in
     * primary and secondary keeps the extra value.
     */
    constructor(result: LicenseActivationResult?, flag: Boolean, secondary: Any?, type: Int) :
        this(type, result, secondary, flag)

    /**
     * Fixes type 4, the profile chips branch: secondary is the notes click handler and primary the
     * delete handler, which is shown only when flag is true.
     */
    constructor(secondary: (() -> Unit)?, flag: Boolean, primary: (() -> Unit)?) :
        this(4, primary, secondary, flag)

    /**
     * receiver is never read, changedArg must be a Number, and every branch returns Unit.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? =
        when (type) {
            0 -> {
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Nothing changed since the last composition: skip this group.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipGroup()
                } else if ((primary as LicenseActivationResult?) != null) {
                    val label = Strings.resolve(composer, R.string.action_done)
                    val icon = ConfirmIcon.get()
                    // flag switches the button between the success and the primary palette colour.
                    val color = if (flag) Palette.success else Palette.primary
                    // secondary is cast to a click handler here, so it must be a () -> Unit for
                    // this type.
                    Buttons.primary(label, secondary as () -> Unit, null, icon, color, 0L, 0.0f, false, composer, 0, 228)
                }
                Unit
            }
            // Status row: a spinner while no result exists, a success check if flag is true, a
            // danger warning otherwise, followed by the message text.
            1 -> {
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Same skip test as type 0; the row and its children are emitted only when this
                // fails.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipGroup()
                } else {
                    val modifier = EmptyModifier.INSTANCE
                    val rowModifier = c_2.b(modifier, 1.0f)
                    val alignment = Alignments.center
                    val spacing = Spacing.spaced(12)
                    val result = primary as LicenseActivationResult?
                    val message = secondary as String
                    val rowPolicy = RowPolicies.row(spacing, alignment, composer, 54)
                    val impl = composer as UiComposerImpl
                    val hash = impl.groupKeyHash
                    val locals = impl.localMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeOps.create
                    // Emit the row layout node.
                    impl.startNode()
                    // On first insertion a new node is created from the factory; on recomposition
                    // the existing node at this position is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.reuseNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the stored value differs
                    // from the current hash, which spares an update on unchanged recompositions.
                    if (impl.inserting || impl.storedValue() != hash) {
                        GroupHashes.update(hash, impl, hash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeOps.setModifier)
                    // Each of the three states has its own group key, so switching from spinner to
                    // icon replaces that group's content instead of matching it against the old
                    // slots.
                    if (result == null) {
                        impl.startGroup(-1000921041)
                        ProgressSpinner.show(c_2.g(modifier, 28), Palette.primary, 3, 0L, 0, composer, 390, 24)
                        impl.endGroup(false)
                    } else if (flag) {
                        impl.startGroup(-1000645544)
                        val icon = ConfirmIcon.get()
                        val color = Palette.success
                        IconView.show(icon, null, c_2.g(modifier, 32), color, composer, 432, 0)
                        impl.endGroup(false)
                    } else {
                        impl.startGroup(-1000322493)
                        val icon = WarningIcon.get()
                        val color = Palette.danger
                        IconView.show(icon, null, c_2.g(modifier, 32), color, composer, 432, 0)
                        impl.endGroup(false)
                    }
                    val typographyKey = TypographyLocals.current
                    val bodyStyle = ((composer as UiComposerImpl).readLocal(typographyKey) as Typography).bodyMedium
                    TextLabel.show(message, null, Palette.text, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                    // Closes the row node opened by startNode; the true argument marks the end of
                    // a node rather than a plain group.
                    impl.endGroup(true)
                }
                Unit
            }
            // Photo quality warning: primary is the retake state and secondary the photo state,
            // both ValueState; flag picks the dark texts over the blur and glare texts.
            2 -> {
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                val retakeState = primary as ValueState
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipGroup()
                } else {
                    val alignment = Alignments.center
                    val rowPolicy = RowPolicies.row(Spacing.spaced(10), alignment, composer, 54)
                    val impl = composer as UiComposerImpl
                    val hash = impl.groupKeyHash
                    val locals = impl.localMap()
                    val modifier = EmptyModifier.INSTANCE
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.create
                    // Emit the row layout node holding the icon and the title.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.reuseNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.storedValue() != hash) {
                        GroupHashes.update(hash, impl, hash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeOps.setModifier)
                    // The icon, title and body all use the warning colour, which is reused for
                    // both colour arguments of the secondary button.
                    val warningIcon = WarningIcon.get()
                    val warningColor = Palette.warning
                    IconView.show(warningIcon, null, c_2.g(modifier, 30), warningColor, composer, 432, 0)
                    val isDark = flag
                    val title: String
                    if (isDark) {
                        impl.startGroup(-437787078)
                        title = Strings.resolve(composer, R.string.add_quality_dark_title)
                        impl.endGroup(false)
                    } else {
                        impl.startGroup(-437654956)
                        title = Strings.resolve(composer, R.string.add_quality_blur_glare_title)
                        impl.endGroup(false)
                    }
                    val typographyKey = TypographyLocals.current
                    val styleComposer = composer as UiComposerImpl
                    TextLabel.show(title, null, warningColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (styleComposer.readLocal(typographyKey) as Typography).titleLarge, composer, 0, 0, 65530)
                    // The row is closed right after the icon and title, so the body text and both
                    // buttons are emitted after it in the enclosing layout, not inside the row.
                    impl.endGroup(true)
                    val body: String
                    if (isDark) {
                        impl.startGroup(1176156162)
                        body = Strings.resolve(composer, R.string.add_quality_dark_body)
                        impl.endGroup(false)
                    } else {
                        impl.startGroup(1176279356)
                        body = Strings.resolve(composer, R.string.add_quality_blur_glare_body)
                        impl.endGroup(false)
                    }
                    TextLabel.show(body, null, warningColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (styleComposer.readLocal(typographyKey) as Typography).bodyMedium, composer, 0, 0, 65530)
                    val retakeLabel = Strings.resolve(composer, R.string.add_retake_photo_button)
                    val retakeIcon = RetakeIcon.get()
                    val primaryColor = Palette.primary
                    // The explicit group keeps the stored-value slot for this handler at a fixed
                    // position across recompositions.
                    impl.startGroup(-1347508732)
                    val photoState = secondary as ValueState
                    // The EMPTY sentinel appears only before a value is stored, so RetakeAction is
                    // built once and keeps the two states it captured at first composition.
                    var retake = impl.storedValue()
                    val empty = ComposerSentinels.EMPTY
                    // Create the click handler once and keep it across recompositions.
                    if (retake === empty) {
                        retake = RetakeAction(retakeState, photoState, 0)
                        impl.updateStoredValue(retake)
                    }
                    val onRetake = retake as () -> Unit
                    impl.endGroup(false)
                    Buttons.primary(retakeLabel, onRetake, null, retakeIcon, primaryColor, 0L, 0.0f, false, composer, 48, 228)
                    val useAnywayLabel = Strings.resolve(composer, R.string.add_quality_use_anyway)
                    val useAnywayIcon = ConfirmIcon.get()
                    impl.startGroup(-1347489725)
                    var useAnyway = impl.storedValue()
                    if (useAnyway === empty) {
                        // The use-anyway handler captures only the retake state, not the photo
                        // state.
                        useAnyway = SkipAction(1, retakeState)
                        impl.updateStoredValue(useAnyway)
                    }
                    val onUseAnyway = useAnyway as () -> Unit
                    impl.endGroup(false)
                    Buttons.secondary(useAnywayLabel, onUseAnyway, null, useAnywayIcon, warningColor, warningColor, 0.0f, false, composer, 48, 196)
                }
                Unit
            }
            // History row: a status icon followed by a nested column holding the medication title
            // and the formatted time.
            3 -> {
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipGroup()
                } else {
                    val alignment = Alignments.center
                    val spacing = Spacing.spaced(10)
                    val entry = primary as HistoryLogEntry
                    // secondary must be a SimpleDateFormat; its own pattern and time zone decide
                    // how the time is shown.
                    val dateFormat: DateFormat = secondary as SimpleDateFormat
                    val rowPolicy = RowPolicies.row(spacing, alignment, composer, 54)
                    val impl = composer as UiComposerImpl
                    val hash = impl.groupKeyHash
                    val locals = impl.localMap()
                    val modifier = EmptyModifier.INSTANCE
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.create
                    // Emit the row layout node.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.reuseNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdater.set(composer, locals, setLocalMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.storedValue() != hash) {
                        GroupHashes.update(hash, impl, hash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val taken = flag
                    // flag marks the dose as taken: a check in the success colour, otherwise the
                    // neutral icon in the warning colour.
                    val icon = if (taken) ConfirmIcon.get() else NeutralIcon.get()
                    val iconColor = if (taken) Palette.success else Palette.warning
                    IconView.show(icon, null, c_2.g(modifier, 26), iconColor, composer, 432, 0)
                    // The nested column reuses the node factory and setter references fetched for
                    // the row, with its own policy, hash, locals and modifier.
                    val columnPolicy = ColumnPolicies.column(Spacing.spaced(2), Alignments.leading, composer, 6)
                    val columnHash = impl.groupKeyHash
                    val columnLocals = impl.localMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, modifier)
                    // Emit the nested column node for the texts.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.reuseNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocalMap)
                    if (impl.inserting || impl.storedValue() != columnHash) {
                        GroupHashes.update(columnHash, impl, columnHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, columnModifier, setModifier)
                    val label = entry.medicationTitle
                    val typographyKey = TypographyLocals.current
                    val styleComposer = composer as UiComposerImpl
                    val titleStyle = (styleComposer.readLocal(typographyKey) as Typography).titleMedium
                    TextLabel.show(label, null, Palette.text, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                    // actualTimestampMillis is treated as epoch milliseconds by wrapping it in a
                    // Date before formatting.
                    val time = dateFormat.format(Date(entry.log.actualTimestampMillis))
                    val captionStyle = (styleComposer.readLocal(typographyKey) as Typography).bodySmall
                    TextLabel.show(time, null, Palette.muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530)
                    // The first endGroup(true) closes the column and the second the row; their
                    // order must mirror the two startNode calls.
                    impl.endGroup(true)
                    impl.endGroup(true)
                }
                Unit
            }
            else -> {
                // Profile action chips: the notes chip is emitted whenever the group is not
                // skipped, using secondary as its handler.
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipGroup()
                } else {
                    ActionChips.show(Strings.resolve(composer, R.string.profiles_notes_short_button), NotesIcon.get(), Palette.muted, Palette.chip,
                        secondary as () -> Unit, composer, 0)
                    // The delete chip is added only when flag is true; its background is the
                    // danger colour passed through Colors.withAlpha with 0.45, and primary must
                    // then be a () -> Unit.
                    if (flag) {
                        val label = Strings.resolve(composer, R.string.action_delete)
                        val icon = DeleteIcon.get()
                        val dangerColor = Palette.danger
                        ActionChips.show(label, icon, dangerColor, Colors.withAlpha(0.45f, dangerColor), primary as () -> Unit, composer, 0)
                    }
                }
                Unit
            }
        }
}
