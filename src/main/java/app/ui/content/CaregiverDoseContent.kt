/*
 * Renders one of three caregiver dose visuals as a composable lambda. It is invoked with a
 * composer and a changed-flags integer, and the branch is picked by the kind set by whichever
 * constructor built the instance. Kind 0 wraps a header row in a colored surface. Kind 1 draws an
 * icon beside a dose time, medication title and caption line. Kind 2 draws a right-aligned title
 * over a status label whose color depends on the dose status. The untyped payload and detail
 * fields mean different things per kind, so each branch casts them back to the types its
 * constructor stored, and a mismatched cast throws ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import androidx.compose.ui.graphics.vector.ImageVector as VectorIcon
import app.composable.ComposableLambdaFactory
import app.layout.ArrangementSpacing
import app.material.ButtonRenderer
import app.modifier.Alignments
import app.modifier.ComposedModifiers as ComposedModifier
import app.modifier.ModifierCompanion
import app.node.ComposeNodeCompanion
import app.theme.ColorPalette
import app.worker.ComposeNodeSetter
import app.worker.ComposeNodeUpdater
import app.worker.Composer
import app.worker.ComposerImpl
import app.worker.currentLocalMap
import app.worker.end
import app.worker.isSkipping
import com.jalrolio.midosisoffline.caregiver.EvaluatedCaregiverDose
import layout.ColumnPolicies
import layout.RowPolicies
import material.TextHolder
import widgets.IconView
import widgets.TypographyLocals
import app.dose.model.DoseStatus
import androidx.compose.material3.Typography

/**
 * All fields are set only by the constructors and are read again by invoke on every recomposition.
 */
class CaregiverDoseContent : Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch: 0 for the surface-wrapped header, 1 for the icon row, any other
     * value for the status column.
     */
    @JvmField val kind: Int
    /**
     * Holds the click callback for kind 0, the icon for kind 1 and the DoseStatus for kind 2.
     */
    @JvmField val payload: Any?
    @JvmField val color: Long
    /**
     * Holds the trailing content lambda for kind 0, the EvaluatedCaregiverDose for kind 1 and the
     * status label string for kind 2.
     */
    @JvmField val detail: Any?
    @JvmField val title: String

    /**
     * For kind 1, color tints both the icon and the caption drawn from title.
     */
    constructor(icon: VectorIcon, color: Long, dose: EvaluatedCaregiverDose, title: String) {
        kind = 1
        payload = icon
        this.color = color
        detail = dose
        this.title = title
    }

    /**
     * For kind 2, color applies only to the title, because the status label takes its color from
     * the status.
     */
    constructor(title: String, color: Long, status: DoseStatus, statusLabel: String) {
        kind = 2
        this.title = title
        this.color = color
        payload = status
        detail = statusLabel
    }

    /**
     * For kind 0, either onClick or content may be null, and when both are null nothing is drawn.
     */
    constructor(onClick: Function0<*>?, content: Function3<*, *, *, *>?, color: Long, title: String) {
        kind = 0
        payload = onClick
        detail = content
        this.color = color
        this.title = title
    }

    /**
     * p1 must be the composer and p2 a Number of changed flags; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changedFlag = (p2 as Number).toInt()
                val content = detail as Function3<*, *, *, *>?
                if ((changedFlag and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val onClick = payload as Function0<*>?
                    if (onClick != null || content != null) {
                        val elevation = 0f
                        // The lambda is remembered under a fixed key, so recompositions reuse the
                        // same instance. The wrapped MedicationItemContent builds the header from
                        // onClick, title and content.
                        val composableLambda = ComposableLambdaFactory.rememberLambda(
                            -818961898, MedicationItemContent(onClick, title, content), composer
                        )
                        // The surface is filled with color at zero elevation and hosts the header
                        // lambda as its content.
                        ButtonRenderer.surface(null, y2.i0_2.a, color, 0L, elevation, 0.0f, null, composableLambda, composer, 12607488, 107)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = ModifierCompanion.instance
                    val modifier = androidx.compose.foundation.layout.a_2.e(
                        androidx.compose.foundation.layout.c_2.b(companion, 1.0f), 14f
                    )
                    val centerVertically = Alignments.centerVertically
                    val spacing = ArrangementSpacing.spacedBy(12f)
                    val icon = payload as VectorIcon
                    val caregiverDose = detail as EvaluatedCaregiverDose
                    // A spacing of 12 keeps the icon apart from the text column, and both are
                    // centered vertically.
                    val rowPolicy = RowPolicies.row(spacing, centerVertically, composer, 54)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(composer, modifier)
                    val factory = ComposeNodeCompanion.factory
                    // Every layout node follows the same sequence: start a reusable node, create
                    // it on insertion or reuse the existing one, then set the measure policy,
                    // composition locals, key hash and modifier before emitting children.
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
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids a redundant update on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeCompanion.setModifier
                    ComposeNodeSetter.set(composer, materialized, setModifier)
                    val iconModifier = androidx.compose.foundation.layout.c_2.g(companion, 26f)
                    val tint = color
                    // The icon is drawn at size 26 in the same tint that the caption line uses.
                    IconView.show(icon, null, iconModifier, tint, composer, 432, 0)
                    // The inner column opens as a child of the row, so it must be closed before
                    // the row by the first of the two end calls.
                    val columnPolicy = ColumnPolicies.column(ArrangementSpacing.spacedBy(2f), Alignments.start, composer, 6)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocalMap = impl.currentLocalMap()
                    val columnModifier = ComposedModifier.materialize(composer, companion)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodeSetter.set(composer, columnPolicy, setMeasure)
                    ComposeNodeSetter.set(composer, columnLocalMap, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        ComposeNodeUpdater.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    ComposeNodeSetter.set(composer, columnModifier, setModifier)
                    // Joins the scheduled time and the medication title with a middle dot, so
                    // "08:00" and "Aspirin" become "08:00 · Aspirin".
                    val text = ComposeNodeUpdater.concat(
                        caregiverDose.dose.scheduledTime, " \u00b7 ", caregiverDose.dose.medicationTitle
                    )
                    val local = TypographyLocals.current
                    // Typography is read from the composition local each time a style is needed:
                    // titleMedium for the main line, bodySmall for the caption.
                    val titleStyle = (impl.consume(local) as Typography).titleMedium
                    TextHolder.text(text, null, ColorPalette.body, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                    val captionStyle = (impl.consume(local) as Typography).bodySmall
                    TextHolder.text(title, null, tint, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530)
                    // The first end closes the column and the second closes the row; dropping or
                    // reordering either leaves the node tree unbalanced.
                    impl.end(true)
                    impl.end(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontalPadding = 10f
                    val verticalPadding = 6f
                    val modifier = androidx.compose.foundation.layout.a_2.f(
                        ModifierCompanion.instance, horizontalPadding, verticalPadding
                    )
                    val alignment = Alignments.end
                    val status = payload as DoseStatus
                    val statusLabel = detail as String
                    // A top arrangement with end alignment right-aligns both text lines inside the
                    // padded column.
                    val columnPolicy = ColumnPolicies.column(ArrangementSpacing.top, alignment, composer, 48)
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
                    ComposeNodeSetter.set(composer, columnPolicy, ComposeNodeCompanion.setMeasurePolicy)
                    ComposeNodeSetter.set(composer, localMap, ComposeNodeCompanion.setLocalMap)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeNodeUpdater.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodeSetter.set(composer, materialized, ComposeNodeCompanion.setModifier)
                    val local = TypographyLocals.current
                    val labelStyle = (impl.consume(local) as Typography).labelLarge
                    TextHolder.text(title, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
                    val smallLabelStyle = (impl.consume(local) as Typography).labelSmall
                    // Only DoseStatus.OVERDUE gets the overdue color; every other status value
                    // uses the upcoming color.
                    TextHolder.text(
                        statusLabel, null,
                        if (status == DoseStatus.OVERDUE) ColorPalette.overdue else ColorPalette.upcoming,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, smallLabelStyle, composer, 0, 0, 65530
                    )
                    // Closes the single column node opened in this branch.
                    impl.end(true)
                }
                return Unit
            }
        }
    }
}
