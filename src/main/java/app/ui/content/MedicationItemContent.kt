/*
 * Builds three medication list visuals as a composable lambda that takes a composer and changed
 * flags, with the branch chosen by kind. Kind 0 lays out a row with an arrow text button or a
 * spacer at one end and optional trailing content at the other. Kind 1 shows a circular accent
 * badge beside a sentence with one highlighted phrase. Kind 2 shows an upcoming-times heading and,
 * when the medication has a treatment end, a formatted end-date line. The untyped value and extra
 * fields are reinterpreted per kind, so callers must pass the types the branch casts them to.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import android.content.Context
import app.worker.ComposeNodeSetter
import app.worker.Composer
import app.worker.ComposerImpl
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import androidx.compose.ui.draw.clip
import app.ui.ScheduleComposables as DateLabels
import app.ui.StringResources
import components.TextButtons
import androidx.compose.ui.text.font.FontWeight as TextWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.layout.Arrangements as ArrangementSpacing
import app.layout.BoxPolicies as BoxPolicy
import app.layout.ColumnPolicies as ColumnPolicy
import app.layout.RowPolicies as RowPolicy
import app.layout.RowScopeImpl as RowScopeInstance
import layout.SizeElement
import app.layout.LayoutHelpers as SpacerLayout
import app.material.TypographyProvider as LocalTypeScale
import material.TextHolder
import material.annotatedText
import widgets.*
import app.node.ComposeNodeCompanion
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedBuilder
import androidx.compose.ui.text.SpanStyle
import app.theme.ColorPalette
import app.support.Dimens as DimenSet
import app.modifier.Alignments
import app.modifier.ComposedModifiers as ComposedModifier
import app.modifier.ModifierCompanion
import app.worker.ComposeNodeUpdater
import app.worker.*
import androidx.compose.material3.Typography

/**
 * text is the button label for kind 0, the badge text for kind 1 and the value placed after the
 * heading for kind 2.
 */
class MedicationItemContent(
    @JvmField val text: String,
    @JvmField val value: Any?,
    @JvmField val extra: Any?,
    // 0: header row with optional action, 1: badge with a sentence, 2: upcoming times of a medication
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores the click callback in value and the content lambda in extra and fixes kind 0, which
     * matches what the kind 0 branch casts back.
     */
    constructor(onClick: Function0<*>?, text: String, content: Function3<*, *, *, *>?) :
        this(text, onClick, content, 0)

    /**
     * Always returns Unit; p1 must be the composer and p2 a Number whose low two bits help decide
     * skipping.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = ModifierCompanion.instance
                    val modifier = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.layout.c_2.b(companion, 1.0f).then(SizeElement(3, 5)),
                        DimenSet.horizontalPadding,
                        10f
                    )
                    // SpaceBetween pushes the leading button or spacer and the trailing content to
                    // opposite ends of the row.
                    val spaceBetween = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                    val centerVertically = Alignments.centerVertically
                    val onClick = value as Function0<*>?
                    @Suppress("UNCHECKED_CAST")
                    val content = extra as Function3<Any?, Any?, Any?, Any?>?
                    val rowPolicy = RowPolicy.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(composer, modifier)
                    val factory = ComposeNodeCompanion.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasure = ComposeNodeCompanion.setMeasurePolicy
                    ComposeNodeSetter.set(composer, rowPolicy, setMeasure)
                    val setLocalMap = ComposeNodeCompanion.setLocalMap
                    ComposeNodeSetter.set(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposeNodeSetter.set(composer, materialized, setModifier)
                    // Each branch sits in its own replace group with a distinct key, so switching
                    // between button and spacer replaces one group with the other instead of
                    // reusing mismatched slots. end(false) closes a group, not a node.
                    if (onClick != null) {
                        impl.startReplaceGroup(-298014806)
                        // The auto-mirrored arrow flips direction in right-to-left layouts.
                        val icon = Icons.AutoMirrored.Filled.KeyboardArrowRight
                        TextButtons.iconTextButton(text, icon, onClick, null, 0L, 0L, composer, 0, 56)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-297731404)
                        // Without an action, a spacer still fills the leading slot, so
                        // SpaceBetween keeps the trailing content at the far end instead of moving
                        // it to the start.
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.g(companion, 1f))
                        impl.end(false)
                    }
                    // This group wraps the optional trailing row whether or not content is
                    // present, which keeps the slot layout stable when content appears or
                    // disappears between recompositions.
                    impl.startReplaceGroup(960230828)
                    if (content != null) {
                        // Trailing items are spaced 8 apart and centered vertically.
                        val innerPolicy = RowPolicy.rowMeasurePolicy(ArrangementSpacing.spacedBy(8f), centerVertically, composer, 54)
                        val innerKeyHash = impl.compoundKeyHash
                        val innerLocalMap = impl.currentLocalMap()
                        val innerModifier = ComposedModifier.materialize(composer, companion)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        ComposeNodeSetter.set(composer, innerPolicy, setMeasure)
                        ComposeNodeSetter.set(composer, innerLocalMap, setLocalMap)
                        if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                            ComposeNodeUpdater.updateKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                        }
                        ComposeNodeSetter.set(composer, innerModifier, setModifier)
                        // The content lambda receives the shared row scope instance, so it can use
                        // row-scoped modifiers; the inner row node is closed right after it.
                        content.invoke(RowScopeInstance.instance, composer, 6)
                        impl.end(true)
                    }
                    // Closes the group around the optional trailing row; the following call closes
                    // the outer row node.
                    impl.end(false)
                    impl.end(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = ModifierCompanion.instance
                    val fullWidth = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                    val padding = 14f
                    val modifier = androidx.compose.foundation.layout.a_2.f(fullWidth, padding, padding)
                    val centerVertically = Alignments.centerVertically
                    val spacing = ArrangementSpacing.spacedBy(12f)
                    // Here value and extra are both strings: the plain lead-in and the phrase to
                    // emphasize.
                    val prefix = value as String
                    val highlight = extra as String
                    val rowPolicy = RowPolicy.rowMeasurePolicy(spacing, centerVertically, composer, 54)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(composer, modifier)
                    val factory = ComposeNodeCompanion.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasure = ComposeNodeCompanion.setMeasurePolicy
                    ComposeNodeSetter.set(composer, rowPolicy, setMeasure)
                    val setLocalMap = ComposeNodeCompanion.setLocalMap
                    ComposeNodeSetter.set(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposeNodeSetter.set(composer, materialized, setModifier)
                    // The badge is a 38-size circle, clipped to CircleShape and filled with the
                    // accent color.
                    val badgeModifier = androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.g(companion, 38f).clip(androidx.compose.foundation.shape.CircleShape),
                        ColorPalette.accent,
                        androidx.compose.ui.graphics.RectangleShape
                    )
                    // Centers the badge text inside the box. The box node is closed before the
                    // sentence is emitted, so the sentence becomes the row's second child rather
                    // than a child of the badge.
                    val boxPolicy = BoxPolicy.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocalMap = impl.currentLocalMap()
                    val boxModifier = ComposedModifier.materialize(composer, badgeModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodeSetter.set(composer, boxPolicy, setMeasure)
                    ComposeNodeSetter.set(composer, boxLocalMap, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        ComposeNodeUpdater.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    ComposeNodeSetter.set(composer, boxModifier, setModifier)
                    val local = LocalTypeScale.local
                    val titleStyle = (impl.consume(local) as Typography).titleMedium
                    // The badge text is white, bold and titleMedium so it stands out on the accent
                    // fill.
                    val symbolColor = androidx.compose.ui.graphics.Color.White.value.toLong()
                    val bold = TextWeight.Bold
                    TextLabel.show(
                        text, null, symbolColor, 0L, bold, 0L, null, 0L, 0, false,
                        0, 0, titleStyle, composer, 196992, 0, 65498
                    )
                    impl.end(true)
                    // The sentence is the prefix, a space, the highlight in semibold heading
                    // color, then a period. For prefix "Take" and highlight "two tablets" it reads
                    // "Take two tablets." with only "two tablets" styled.
                    val annotatedBuilder = AnnotatedBuilder()
                    val textBuilder = annotatedBuilder
                    textBuilder.append(prefix)
                    textBuilder.append(" ")
                    val semiBold = TextWeight.SemiBold
                    val textColor = ColorPalette.heading
                    val spanStyle = SpanStyle(androidx.compose.ui.graphics.Color(textColor.toULong()), fontWeight = semiBold)
                    // pushStyle returns the index that pop later uses to close exactly this span.
                    val spanIndex = annotatedBuilder.pushStyle(spanStyle)
                    // The highlighted part gets its own span style
                    val appended = try {
                        textBuilder.append(highlight)
                    } finally {
                        annotatedBuilder.pop(spanIndex)
                    }
                    textBuilder.append(".")
                    val built = annotatedBuilder.toAnnotatedString()
                    val bodyStyle = (impl.consume(local) as Typography).bodyMedium
                    // The rest of the sentence takes the body color and the bodyMedium style; the
                    // span overrides these only for the highlight.
                    TextHolder.annotatedText(
                        built, null, ColorPalette.body, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                        bodyStyle, composer, 384
                    )
                    // Closes the outer row that holds the badge and the sentence.
                    impl.end(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = 14f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(ModifierCompanion.instance, padding, padding)
                    val spacing = ArrangementSpacing.spacedBy(4f)
                    // Here value is the MedicationEntity and extra is the Android Context used for
                    // date and time formatting.
                    val medication = value as MedicationEntity
                    val context = extra as Context
                    // Column children are stacked 4 apart and aligned to the start.
                    val columnPolicy = ColumnPolicy.columnMeasurePolicy(spacing, Alignments.start, composer, 6)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(composer, paddedModifier)
                    val factory = ComposeNodeCompanion.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodeSetter.set(composer, columnPolicy, ComposeNodeCompanion.setMeasurePolicy)
                    ComposeNodeSetter.set(composer, localMap, ComposeNodeCompanion.setLocalMap)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodeSetter.set(composer, materialized, ComposeNodeCompanion.setModifier)
                    // The heading is the localized upcoming-times label, a colon and a space, then
                    // text.
                    val label = ComposeNodeUpdater.concat(
                        StringResources.get(composer, R.string.med_detail_upcoming_times_label), ": ", text
                    )
                    val local = LocalTypeScale.local
                    val titleStyle = (impl.consume(local) as Typography).titleMedium
                    val textColor = ColorPalette.heading
                    TextHolder.text(label, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                    val treatmentEndEpochMillis = medication.treatmentEndEpochMillis
                    // The replace group is entered whether or not an end date exists, so the slot
                    // table keeps the same shape when the end-date line appears or disappears on
                    // recomposition.
                    impl.startReplaceGroup(-1719250105)
                    // A null treatment end means no end-date line is shown, and the column holds
                    // only the heading.
                    if (treatmentEndEpochMillis != null) {
                        val endMillis = treatmentEndEpochMillis.toLong()
                        // Both format arguments come from the same end instant: its long date and
                        // its time, substituted into the localized string in that order.
                        val args = arrayOf<Any?>(
                            DateLabels.formatLongDate(context, endMillis),
                            DateLabels.formatCurrentTime(context, endMillis, 12)
                        )
                        TextHolder.text(
                            StringResources.format(R.string.schedule_duration_live_confirmation, args, composer), null,
                            textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (impl.consume(local) as Typography).bodySmall, composer, 0, 0, 65530
                        )
                    }
                    // Closes the conditional group first, then the column node.
                    impl.end(false)
                    impl.end(true)
                }
                return Unit
            }
        }
    }
}
