/*
 * Draws one of six Compose content blocks chosen by the variant number, each run as a
 * three-argument function that takes a scope, a composer and a change bitmask. Every branch first
 * tests the mask so the composer can skip an unchanged group. It then reads the shared
 * MutableState and emits a text, a titled rounded surface, a done row or an action button, or an
 * outlined text field. Variant 1 nests a new instance with variant 0 and the same state, so both
 * read one value. Callbacks are remembered in the slot table inside small replace groups that are
 * opened and closed around each remember.
 */
@file:OptIn(InternalComposeApi::class)

package app.caregiver.ui

import androidx.compose.foundation.layout.c_2
import app.common.CachedTouchIcon
import app.common.CompositionHelpers
import app.common.ConfirmIconCache
import app.modifier.Alignments as Alignment
import app.modifier.ComposedModifiers as ComposedModifier
import app.modifier.ModifierCompanion
import app.composable.ComposableLambdaFactory
import app.caregiver.ui.TextStateUpdater
import y2.o0_2 as BorderBrush
import app.graphics.ColorAlpha
import app.layout.ArrangementSpacing
import app.report.ColumnLayout as RowLayout
import app.material.IconComposables as ButtonIcon
import app.material.ButtonRenderer
import app.material.TypographyProvider as LocalTypography
import app.material.OutlinedTextFieldHolder
import material.TextHolder as Texts
import app.node.ComposeNodeCompanion
import app.shape.DimensionFactory
import app.theme.ColorPalette
import app.theme.DimenSet
import app.vector.ImageVector
import app.vector.PathBuilder
import app.vector.VectorBuilder
import app.vector.VectorDefaults
import app.ui.BorderStroke
import app.ui.StringResources
import app.ui.UiComponentsKt
import app.worker.ComposeNodeSetter as ComposeNodeUpdater
import app.worker.Composer
import app.worker.ComposerEmpty
import app.worker.ComposerImpl
import app.worker.MutableState
import app.worker.*
import app.material.*
import androidx.compose.runtime.InternalComposeApi
import com.jalrolio.midosisoffline.R
import androidx.compose.material3.Typography

/** Content lambdas for several caregiver screens; [variant] selects which one is drawn. */
class OnboardingScreenContent(
    val variant: Int,
    val state: MutableState<Any?>
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The scope argument is never read. composerArg must be a Composer, and where it is cast, a
     * ComposerImpl; changedArg must be a Number; otherwise the casts throw ClassCastException.
     * Each branch returns Unit, whether it composes or skips.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot with nothing stored; the branches
        // compare against it by identity to decide whether to create and store a callback.
        val empty = ComposerEmpty.marker
        val modifier = ModifierCompanion.instance
        val unit = kotlin.Unit
        // Variants 0 to 5 have their own branches; any other value, including a negative one,
        // falls to the else branch and draws the last text field.
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // Worked values for the skip test that opens every branch: with changed = 16,
                // masking by 0x11 gives 16, so skipping is allowed if the composer agrees; changed
                // = 17 gives 17 and changed = 0 gives 0, and both compose in full.
                val changed = (changedArg as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        // skipToGroupEnd moves the composer past this group's stored content, so
                        // the previous output stays and nothing below runs.
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Non-null assertion: a null state value throws NullPointerException here, so
                // variant 0 needs the state to hold a String. Variant 1 hands its own state to
                // this branch.
                val value = (state.value as String?)!!
                val typographyLocal = LocalTypography.local
                // Reads the current Typography from the composition local and takes its bodyLarge
                // style; the cast fails if the provided value is not a Typography.
                val style = ((composer as ComposerImpl).consume(typographyLocal) as Typography).bodyLarge
                Texts.text(value, null, ColorPalette.cardText, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                return unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Section title from string resources, drawn in the labelLarge style ahead of the
                // rounded surface.
                val title = StringResources.get(composer, R.string.caregiver_owner_section_title)
                val typographyLocal = LocalTypography.local
                val style = ((composer as ComposerImpl).consume(typographyLocal) as Typography).labelLarge
                Texts.text(title, null, ColorPalette.sectionTitle, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                // The surface content is a remembered lambda that wraps a new
                // OnboardingScreenContent with variant 0 and the same state. The text shown inside
                // is therefore the state's String, drawn by the branch above.
                ButtonRenderer.surface(
                    null,
                    DimensionFactory.rounded(999),
                    ColorPalette.chipBackground,
                    0L,
                    0.0f,
                    0.0f,
                    BorderStroke.create(1f, ColorPalette.chipBorder),
                    ComposableLambdaFactory.rememberLambda(-523324796, OnboardingScreenContent(0, state), composer),
                    composer,
                    12582912,
                    57
                )
                return unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val pages = OnboardingScreen.pages
                // The state must hold a Boolean here. True draws the confirmation row and false
                // draws the try button, each inside its own replace group with a distinct key, so
                // the composer can swap one for the other when the value flips.
                if (state.value as Boolean) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-645527696)
                    val alignment = Alignment.centerVertically
                    // Measure policy spaced by 12 with vertical centering, built before the node
                    // is emitted so it can be written into the node right after.
                    val measurePolicy = RowLayout.measurePolicy(ArrangementSpacing.spaced(12), alignment, impl, 54)
                    // Key hash, current locals and the materialized modifier are gathered here and
                    // set on the node once it is created or reused.
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, modifier)
                    val factory = ComposeNodeCompanion.factory
                    // Emit the row node, creating it on first composition.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodeUpdater.set(impl, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
                    ComposeNodeUpdater.set(impl, localMap, ComposeNodeCompanion.setLocalMap)
                    val setKeyHash = ComposeNodeCompanion.setKeyHash
                    // The key hash is written only when inserting or when the remembered hash
                    // differs, so an unchanged node is not updated again on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    ComposeNodeUpdater.set(impl, materialized, ComposeNodeCompanion.setModifier)
                    // The check icon and the done text become the node's children, in that order,
                    // tinted with the accent and done colors.
                    val checkIcon = ConfirmIconCache.getIcon()
                    val accent = ColorPalette.accent
                    ButtonIcon.Icon(checkIcon, null, c_2.g(modifier, 32), accent, impl, 432, 0)
                    val doneText = StringResources.get(impl, R.string.onboarding_2_try_done)
                    val style = (impl.consume(LocalTypography.local) as Typography).bodyLarge
                    Texts.text(doneText, null, ColorPalette.doneText, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, impl, 0, 0, 65530)
                    // Closes the reusable node first and then the replace group, the reverse of
                    // the order they were opened; the end calls must match the start calls in
                    // nesting.
                    impl.end(true)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-644709451)
                    val buttonText = StringResources.get(impl, R.string.onboarding_2_try_button)
                    // CachedTouchIcon.icon is shared by every instance and composition; it is null
                    // until the first composition of this branch fills it below.
                    var touchIcon: ImageVector? = CachedTouchIcon.icon
                    // Build the touch icon once and cache it.
                    if (touchIcon == null) {
                        val builder = VectorBuilder("Rounded.TouchApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        val fill = BorderBrush(ColorAlpha.fillColor)
                        // The path is drawn as two closed subpaths that are added together with
                        // one fill brush.
                        val path = PathBuilder(0)
                        path.moveTo(8.79f, 9.24f)
                        path.verticalLineTo(5.5f)
                        path.curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                        path.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                        path.verticalLineToRelative(3.74f)
                        path.curveToRelative(1.21f, -0.81f, 2.0f, -2.18f, 2.0f, -3.74f)
                        path.curveToRelative(0.0f, -2.49f, -2.01f, -4.5f, -4.5f, -4.5f)
                        path.reflectiveCurveToRelative(-4.5f, 2.01f, -4.5f, 4.5f)
                        path.curveTo(6.79f, 7.06f, 7.58f, 8.43f, 8.79f, 9.24f)
                        path.close()
                        path.moveTo(14.29f, 11.71f)
                        path.curveToRelative(-0.28f, -0.14f, -0.58f, -0.21f, -0.89f, -0.21f)
                        path.horizontalLineToRelative(-0.61f)
                        path.verticalLineToRelative(-6.0f)
                        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.verticalLineToRelative(10.74f)
                        path.lineToRelative(-3.44f, -0.72f)
                        path.curveToRelative(-0.37f, -0.08f, -0.76f, 0.04f, -1.03f, 0.31f)
                        path.curveToRelative(-0.43f, 0.44f, -0.43f, 1.14f, 0.0f, 1.58f)
                        path.lineToRelative(4.01f, 4.01f)
                        path.curveTo(9.71f, 21.79f, 10.22f, 22.0f, 10.75f, 22.0f)
                        path.horizontalLineToRelative(6.1f)
                        path.curveToRelative(1.0f, 0.0f, 1.84f, -0.73f, 1.98f, -1.72f)
                        path.lineToRelative(0.63f, -4.47f)
                        path.curveToRelative(0.12f, -0.85f, -0.32f, -1.69f, -1.09f, -2.07f)
                        path.lineTo(14.29f, 11.71f)
                        path.close()
                        // Both subpaths go into the builder as a single path; build then produces
                        // the ImageVector that is stored and passed to the button.
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        touchIcon = builder.build()
                        // Once stored, later compositions find a non-null icon and skip the whole
                        // path build.
                        CachedTouchIcon.icon = touchIcon
                    }
                    val accent = ColorPalette.accent
                    val contentColor = ColorAlpha.contentColor
                    val size = DimenSet.actionSize
                    // A nested replace group holds only the remembered click action. It is closed
                    // straight after the remember, so ActionButton is composed in the outer group.
                    impl.startReplaceGroup(117762829)
                    var onClick = impl.rememberedValue()
                    if (onClick === empty) {
                        // Created only when the slot is empty, so the same action instance,
                        // holding the same state reference, is reused on every recomposition.
                        onClick = BooleanStateAction(27, state)
                        impl.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    impl.end(false)
                    // The button gets the resource text, the remembered action, the cached icon,
                    // the accent and content colors and the action size.
                    UiComponentsKt.ActionButton(buttonText, action, null, touchIcon, accent, contentColor, size, false, impl, 196656, 132)
                    // Closes the outer replace group opened for the false branch.
                    impl.end(false)
                }
                return unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Variants 3 to 5 and the else branch all cast the state to a non-null String; a
                // null or non-String value throws before any field is drawn.
                val value = state.value as String
                val fieldModifier = c_2.b(modifier, 1.0f)
                val impl = composer as ComposerImpl
                // The callback is created once and kept in the slot table, so the text field gets
                // the same (String) -> Unit instance on every recomposition.
                impl.startReplaceGroup(1366551100)
                var onValueChange = impl.rememberedValue()
                if (onValueChange === empty) {
                    // Each text-field branch passes a different first number to TextStateUpdater
                    // (24, 25, 26 and 0) along with the same state object, so every callback holds
                    // the state that its field reads.
                    onValueChange = TextStateUpdater(24, state)
                    impl.updateRememberedValue(onValueChange)
                }
                val callback = onValueChange as (String) -> Unit
                impl.end(false)
                // Label and placeholder come from ModalFieldTexts, and no text style is passed,
                // unlike variant 5 and the else branch.
                OutlinedTextFieldHolder.textField(
                    value, callback, fieldModifier, false, null, ModalFieldTexts.label, ModalFieldTexts.placeholder,
                    null, null, null, null, null, false, 0, 2, null, null, impl, 14156208, 805306368, 7864120
                )
                return unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val value = state.value as String
                val fieldModifier = c_2.b(modifier, 1.0f)
                val impl = composer as ComposerImpl
                // Each field uses its own group key, so each remembered callback lives in a
                // separate slot group.
                impl.startReplaceGroup(-65428171)
                var onValueChange = impl.rememberedValue()
                if (onValueChange === empty) {
                    onValueChange = TextStateUpdater(25, state)
                    impl.updateRememberedValue(onValueChange)
                }
                val callback = onValueChange as (String) -> Unit
                impl.end(false)
                // Only a label is passed here, from FieldTexts, with no placeholder and no style.
                OutlinedTextFieldHolder.textField(
                    value, callback, fieldModifier, false, null, FieldTexts.modalLabel, null,
                    null, null, null, null, null, false, 0, 2, null, null, impl, 1573296, 805306368, 7864248
                )
                return unit
            }
            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val value = state.value as String
                val typographyLocal = LocalTypography.local
                val impl = composer as ComposerImpl
                // This branch and the else branch pass the bodyLarge style to the field; variants
                // 3 and 4 leave it null.
                val style = (impl.consume(typographyLocal) as Typography).bodyLarge
                val fieldModifier = c_2.b(modifier, 1.0f)
                impl.startReplaceGroup(-1842162816)
                var onValueChange = impl.rememberedValue()
                if (onValueChange === empty) {
                    onValueChange = TextStateUpdater(26, state)
                    impl.updateRememberedValue(onValueChange)
                }
                val callback = onValueChange as (String) -> Unit
                impl.end(false)
                // Label and placeholder both come from the card entries of FieldTexts.
                OutlinedTextFieldHolder.textField(
                    value, callback, fieldModifier, false, style, FieldTexts.cardLabel, FieldTexts.cardPlaceholder,
                    null, null, null, null, null, false, 0, 2, null, null, impl, 14156208, 805306368, 7864088
                )
                return unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val value = state.value as String
                val typographyLocal = LocalTypography.local
                val impl = composer as ComposerImpl
                val style = (impl.consume(typographyLocal) as Typography).bodyLarge
                val fieldModifier = c_2.b(modifier, 1.0f)
                impl.startReplaceGroup(-18412997)
                var onValueChange = impl.rememberedValue()
                if (onValueChange === empty) {
                    onValueChange = TextStateUpdater(0, state)
                    impl.updateRememberedValue(onValueChange)
                }
                val callback = onValueChange as (String) -> Unit
                impl.end(false)
                // No label is given here, only a placeholder. The fifteenth argument is 3, where
                // the other fields pass 2.
                OutlinedTextFieldHolder.textField(
                    value, callback, fieldModifier, false, style, null, FieldTexts.modalPlaceholder,
                    null, null, null, null, null, false, 0, 3, null, null, impl, 12583344, 805306368, 7864152
                )
                return unit
            }
        }
    }
}
