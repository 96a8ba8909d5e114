/*
 * Builds one of two Compose bodies from a single object, chosen by which constructor ran. The
 * variant-0 constructor gives a full-size column with a key-driven launched effect, optional
 * modifiers, an optional title and subtitle header, and then the caller's body. The variant-1
 * constructor gives the consultation sheet: a selectable file card when a file exists, a notice
 * when its state is true, three option cards that each remember a MedicationInfoAction with index
 * 0, 1 or 2, and a footer. Both variants store their inputs in the same untyped fields, which
 * invoke casts back to each constructor's types.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnScopeImpl.instance as ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import c2.v3_2.a as LocalTypography
import c2.h3_2.a as Surface
import c2.h3_2.b as Surface
import c2.q3_2.b as Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.modifier.ComposedModifiers.materialize as materializeModifier
import app.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.camera.core.CoroutineBody
import app.caregiver.ui.BooleanStateAction
import app.caregiver.ui.BooleanStateContent
import app.caregiver.ui.MedicationInfoAction
import app.caregiver.ui.ProfileLambdaSetB
import app.compose.ColorPalette
import app.composable.ComposableLambdaFactory
import app.ui.theme.DimenSet
import app.layout.LayoutHelpers as LayoutCalls
import app.compose.LayoutLambda
import app.icons.ComposeOutline
import app.icons.FirstOptionIcon
import app.icons.ProIcon
import app.icons.SecondOptionIcon
import app.icons.UpgradeIcon
import app.material.MaterialScreens as Borders
import app.ui.StateModifiers
import app.ui.StringResources
import app.ui.UiComponentsKt
import app.worker.RuntimeCalls
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import java.io.File

/**
 * Composable body with two variants: 0 lays out a padded column with an optional title and
 * subtitle above the given content, 1 renders the AI consultation options sheet.
 */
class ConsultSheetLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 for the layout constructor and 1 for the sheet constructor; invoke sends any value other
     * than 0 to the sheet branch.
     */
    val variant: Int
    /**
     * These slots change meaning by variant. For example, first is the effect key in variant 0 and
     * the file in variant 1, and fourth is the content padding in variant 0 and the item list in
     * variant 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val flag: Boolean
    /**
     * In variant 0 this only helps decide the fallback modifier; in variant 1 it is captured by
     * all three option actions.
     */
    val callback: Function0<*>?
    val sixth: Any?
    val content: Function<*>?

    constructor(
        file: File?,
        selectedState: MutableState<Boolean>?,
        medication: MedicationEntity?,
        items: ArrayList<*>?,
        context: Context?,
        isPro: Boolean,
        callback: Function0<*>?,
        noticeState: MutableState<Boolean>?,
        onDismiss: Function0<*>?
    ) {
        // The sheet variant keeps the dismiss callback in content. Its invoke branch casts content
        // back to Function0.
        variant = 1
        first = file
        second = selectedState
        third = medication
        fourth = items
        fifth = context
        flag = isPro
        this.callback = callback
        sixth = noticeState
        content = onDismiss
    }

    /**
     * The unchecked casts below only recover the types that each constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the marker rememberedValue returns for a slot that has never been
        // written, so each remember block below builds its value on first composition.
        val empty = Composer.Empty
        val modifier = Modifier
        when (variant) {
            0 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low bits of changed are 0, the padding is compared directly and 4
                // (changed) or 2 (same) is added. For example, changed = 16 with unchanged padding
                // gives dirty = 18, which passes the skip test below; changed padding gives 20,
                // which forces a full recomposition.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The state is remembered outside the conditional group, so it exists and keeps
                // its slot whether or not the effect key is present.
                val state = StateModifiers.rememberState(composer)
                composer.startReplaceGroup(730758854)
                // With a key present, a CoroutineBody bound to the state is remembered and rebuilt
                // only when the state instance changes. The effect is relaunched when the key
                // changes.
                if (first != null) {
                    composer.startReplaceGroup(730761107)
                    val invalid = composer.changed(state)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === empty) {
                        effect = CoroutineBody(state, null, 22)
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    RuntimeCalls.launchedEffect(composer, first, effect as Function2<*, *, *>)
                }
                composer.endReplaceGroup()
                // The state is attached to the column's modifier only when flag was passed as
                // true.
                val stateModifier = if (flag) StateModifiers.attach(modifier, state) else modifier
                // Fallback modifiers apply only when the corresponding slots are absent
                val slotModifier = (if (callback == null && second == null) modifier.composed(factory = LayoutLambda(3, 5)) else modifier)
                    .then(if (third == null) LayoutCalls.applyOuterModifier(LayoutCalls.applyInnerModifier(modifier)) else modifier)
                // Order matters: the scaffold padding is applied before the slot and state
                // modifiers, and the content padding is applied last, on the inside. The cast of
                // fourth requires a non-null contentPadding for this variant.
                val columnModifier = modifier.fillMaxSize()
                    .padding(innerPadding)
                    .then(slotModifier)
                    .then(stateModifier)
                    .padding(fourth as PaddingValues)
                val arrangement = Arrangement.spacedBy(DimenSet.contentSpacing)
                val title = fifth as String?
                val subtitle = sixth as String?
                val body = content as ComposableLambda
                val alignment = Alignment.Start
                // Children are laid out top to bottom, spaced by DimenSet.contentSpacing and
                // aligned to the start edge.
                val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, columnModifier)
                val factory = ComposeUiNode.Constructor
                // Node emission follows a fixed order. Start the reusable node, create it on first
                // insert or reuse it otherwise, then set the measure policy, composition locals,
                // key hash and modifier, and close it with endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                RuntimeCalls.updateNode(composer, measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                RuntimeCalls.updateNode(composer, localMap, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only on insert or when the remembered hash
                // differs, which avoids a redundant update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeOutline.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                RuntimeCalls.updateNode(composer, materialized, setModifier)
                composer.startReplaceGroup(-616987044)
                // && binds tighter than ||, so the header appears when a title is given or the
                // subtitle has non-blank text. For example, title null with subtitle "  " gives no
                // header, while an empty title still produces one.
                if (title != null || subtitle != null && !subtitle.isBlank()) {
                    val headerModifier = modifier.fillMaxWidth(1.0f)
                    val headerPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), alignment, composer, 6)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val headerMaterialized = materializeModifier(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.updateNode(composer, headerPolicy, setMeasurePolicy)
                    RuntimeCalls.updateNode(composer, headerLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        ComposeOutline.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    RuntimeCalls.updateNode(composer, headerMaterialized, setModifier)
                    composer.startReplaceGroup(960312212)
                    if (title != null) {
                        val titleStyle = composer.consume(LocalTypography).headlineMedium
                        Text(title, null, ColorPalette.titleText, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 384, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(960321916)
                    if (subtitle != null && !subtitle.isBlank()) {
                        val subtitleStyle = composer.consume(LocalTypography).bodyMedium
                        Text(subtitle, null, ColorPalette.subtitleText, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 384, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // This closes the header column, so the body below becomes a sibling of the
                    // header rather than its child.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // The body runs inside the outer column node, after the header, so its children
                // follow the header with the same spacing.
                body.invoke(ColumnScopeInstance, composer, 6)
                composer.endNode()
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val onDismiss = content as Function0<*>?
                val context = fifth as Context?
                val items = fourth as ArrayList<*>?
                val medication = third as MedicationEntity?
                val noticeState = sixth as MutableState<Boolean>?
                val file = first as File?
                val selectedState = second as MutableState<Boolean>?
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // From here on, selectedState must be non-null whenever a file is present, and
                // noticeState must always be non-null, because the code dereferences both with !!.
                composer.startReplaceGroup(-553160582)
                // The selectable file card is emitted only when a file exists. Its toggle is
                // remembered and rebuilt only when the selectedState instance changes.
                if (file != null) {
                    composer.startReplaceGroup(-553160435)
                    val invalid = composer.changed(selectedState)
                    var toggle = composer.rememberedValue()
                    if (invalid || toggle === empty) {
                        toggle = BooleanStateAction(20, selectedState)
                        composer.updateRememberedValue(toggle)
                    }
                    composer.endReplaceGroup()
                    // Reading the state value during composition makes the card recompose on each
                    // toggle. A selected card switches to selectedSurface and selectedBorder;
                    // otherwise it uses surface and outlineBorder.
                    Surface(
                        toggle as () -> Unit,
                        modifier.fillMaxWidth(1.0f).defaultMinSize(Dp.Unspecified, 56.dp),
                        false,
                        RoundedCornerShape(DimenSet.cardCorner),
                        if (UiComponentsKt.stateValue(selectedState)) ColorPalette.selectedSurface else ColorPalette.surface,
                        0L,
                        0.0f,
                        Borders.BorderStroke(1.5.dp, if (selectedState!!.value) ColorPalette.selectedBorder else ColorPalette.outlineBorder),
                        null,
                        ComposableLambdaFactory.rememberLambda(753424433, BooleanStateContent(2, selectedState), composer),
                        composer,
                        48,
                        740
                    )
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-553088132)
                // The notice surface is shown only while noticeState holds true. Because the value
                // is read during composition, setting it to false removes the notice on the next
                // recomposition.
                if (noticeState!!.value) {
                    Surface(
                        modifier.fillMaxWidth(1.0f),
                        RoundedCornerShape(14.dp),
                        ColorPalette.noticeSurface,
                        0L,
                        0.0f,
                        0.0f,
                        Borders.BorderStroke(1.5.dp, ColorPalette.noticeBorder),
                        ProfileLambdaSetB.pendingContent,
                        composer,
                        12582918,
                        56
                    )
                }
                composer.endReplaceGroup()
                val firstTitle = StringResources.get(composer, R.string.ai_consult_opt1_title)
                val firstSubtitle = StringResources.get(composer, R.string.ai_consult_opt1_subtitle)
                val firstBadge = StringResources.get(composer, R.string.ai_consult_badge_free)
                val firstIcon = FirstOptionIcon.get()
                composer.startReplaceGroup(-553036318)
                // The checks are joined with the non-short-circuit or, so every changed call runs
                // on every composition. Each call reads a remembered slot, and stopping early
                // would leave the later slots out of step.
                val firstInvalid = composer.changed(medication) or composer.changedInstance(items) or
                    composer.changedInstance(context) or composer.changed(flag) or composer.changed(callback) or
                    composer.changed(noticeState) or composer.changed(onDismiss) or composer.changed(selectedState) or
                    composer.changedInstance(file)
                var firstAction = composer.rememberedValue()
                if (firstInvalid || firstAction === empty) {
                    // All three cards capture the same nine inputs. Only the final index differs
                    // (0, 1 or 2), and it is the only thing that tells the actions apart.
                    firstAction = MedicationInfoAction(medication, items, context, flag, callback, onDismiss, file, noticeState, selectedState, 0)
                    composer.updateRememberedValue(firstAction)
                }
                composer.endReplaceGroup()
                UiComponentsKt.ConsultOptionCard(firstTitle, firstSubtitle, firstBadge, false, firstIcon, firstAction as Function0<*>, composer, 3072)
                val secondTitle = StringResources.get(composer, R.string.ai_consult_opt2_title)
                val secondSubtitle = StringResources.get(composer, R.string.ai_consult_opt2_subtitle)
                val secondBadge = StringResources.get(composer, R.string.ai_consult_badge_free)
                val secondIcon = SecondOptionIcon.get()
                composer.startReplaceGroup(-553022520)
                val secondInvalid = composer.changed(medication) or composer.changedInstance(items) or
                    composer.changedInstance(context) or composer.changed(flag) or composer.changed(callback) or
                    composer.changed(noticeState) or composer.changed(onDismiss) or composer.changed(selectedState) or
                    composer.changedInstance(file)
                var secondAction = composer.rememberedValue()
                if (secondInvalid || secondAction === empty) {
                    secondAction = MedicationInfoAction(medication, items, context, flag, callback, onDismiss, file, noticeState, selectedState, 1)
                    composer.updateRememberedValue(secondAction)
                }
                composer.endReplaceGroup()
                UiComponentsKt.ConsultOptionCard(secondTitle, secondSubtitle, secondBadge, false, secondIcon, secondAction as Function0<*>, composer, 3072)
                val thirdTitle = StringResources.get(composer, R.string.ai_consult_opt3_title)
                val thirdSubtitle = StringResources.get(composer, R.string.ai_consult_opt3_subtitle)
                val thirdBadge = StringResources.get(composer, R.string.ai_consult_badge_pro)
                // The third card follows the flag. For example, isPro false gives a locked card
                // with UpgradeIcon, and isPro true gives an unlocked card with ProIcon; both use
                // the pro badge text.
                val locked = !flag
                val thirdIcon = if (flag) ProIcon.get() else UpgradeIcon.get()
                composer.startReplaceGroup(-553007041)
                // The checks are split into partial results, but they cover the same nine inputs
                // in the same order as the first two cards, so the slot reads stay aligned.
                val dataChanged = composer.changed(medication) or composer.changedInstance(items)
                val settingsChanged = composer.changedInstance(context) or dataChanged or composer.changed(flag) or composer.changed(callback)
                val thirdInvalid = composer.changed(noticeState) or settingsChanged or composer.changed(onDismiss) or
                    composer.changed(selectedState) or composer.changedInstance(file)
                var thirdAction = composer.rememberedValue()
                if (thirdInvalid || thirdAction === empty) {
                    thirdAction = MedicationInfoAction(medication, items, context, flag, callback, onDismiss, file, noticeState, selectedState, 2)
                    composer.updateRememberedValue(thirdAction)
                }
                composer.endReplaceGroup()
                UiComponentsKt.ConsultOptionCard(thirdTitle, thirdSubtitle, thirdBadge, locked, thirdIcon, thirdAction as Function0<*>, composer, 0)
                // The footer surface has no condition and is always the last child emitted.
                Surface(
                    modifier.fillMaxWidth(1.0f),
                    RoundedCornerShape(14.dp),
                    ColorPalette.surface,
                    0L,
                    0.0f,
                    0.0f,
                    Borders.BorderStroke(1.dp, ColorPalette.outlineBorder),
                    ProfileLambdaSetB.footerContent,
                    composer,
                    12582918,
                    56
                )
                return Unit
            }
        }
    }

    /**
     * Builds the layout variant. slot, footer, title, subtitle and body are stored in the shared
     * fields that the variant-0 branch reads.
     */
    constructor(
        key: Any?,
        attachState: Boolean,
        callback: Function0<*>?,
        slot: Function3<*, *, *, *>?,
        footer: Function2<*, *, *>?,
        contentPadding: PaddingValues?,
        title: String?,
        subtitle: String?,
        body: ComposableLambda?
    ) {
        // The footer is stored in third, but the variant-0 branch only tests whether it is null,
        // to choose the inner and outer modifiers.
        variant = 0
        first = key
        flag = attachState
        this.callback = callback
        second = slot
        third = footer
        fourth = contentPadding
        fifth = title
        sixth = subtitle
        content = body
    }
}
