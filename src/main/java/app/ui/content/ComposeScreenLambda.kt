/*
 * Renders one of seven Compose content blocks, chosen by switchId, from two captured values whose
 * types depend on that id: a pair of settings and close buttons, a patient or caregiver role
 * picker, a row of year filter chips, a highlighted pill with a headline row, a scheduled dose
 * summary, a privacy section list with a web link button, an optional recovery image with a
 * caption, and a settings switch row. Each block first checks whether it can skip recomposition.
 * It then keeps click handlers in remembered slots so the same action object is reused across
 * recompositions. Layout nodes are built by hand through the composer in a fixed order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import android.content.Context
import android.graphics.Bitmap
import app.material.MaterialScreens.BorderStroke
import app.material.MaterialScreens.Image
import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import app.layout.BoxPolicies.boxMeasurePolicy as maybeCachedBoxMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import c2.f0_2.b as Icon
import c2.v3_2.a as LocalTypography
import c2.h3_2.a as Surface
import app.material.MaterialScreens.Surface
import androidx.compose.material3.a_2.a as Switch
import c2.q3_2.b as Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import n2.f_2.b as rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.material.materializeModifier
import app.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.camera3.SettingsAction
import app.caregiver.ui.PrivacyScreen
import app.caregiver.ui.PrivacySectionContent
import app.caregiver.ui.SetIntStateAction
import app.caregiver.ui.SetOptionalIntAction
import app.caregiver.ui.BooleanStateAction as StateAction
import app.caregiver.ui.StepNavigationAction
import app.di.PreferenceToggleAction
import app.di.PreferenceWriter
import app.dose.model.ScheduledDoseItem
import app.ui.CaregiverRoleCards as CaregiverScreens
import app.ui.StringResources
import app.ui.UiComponents
import app.ui.showFileImageBox
import app.ui.showLabeledButton
import app.ui.showTextButtonLabel
import app.ui.showTonalChip
import app.ui.icons.CalendarIcon
import app.ui.icons.CaregiverRoleIcon
import app.ui.icons.GoSettingsIcon
import app.ui.icons.HighlightIcon
import app.ui.icons.OpenInNewIcon
import app.ui.icons.PatientRoleIcon
import app.ui.theme.AppColors
import app.ui.theme.DimenSet as AppDimens
import com.jalrolio.midosisoffline.R

/**
 * Composable content blocks of several screens; [switchId] selects the block, the two
 * captured values are its inputs.
 */
class ComposeScreenLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val switchId: Int,
    @JvmField val capturedSecond: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Only composerParam, changedParam and the two captured values are read; scope is ignored.
     * composerParam must be a Composer and changedParam a Number, and each branch casts the
     * captured values to the types it expects, so pairing a switchId with the wrong captured types
     * fails with a ClassCastException at the first cast.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        return when (switchId) {
        0 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            // The block is skipped only when the change flags masked with 0x11 equal 16 and the
            // composer reports skipping. For example, changed = 16 gives 16 and skips, while
            // changed = 17 gives 17 and the content is emitted again; any other result always
            // redraws.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            // capturedFirst is the click handler for the settings button, which is drawn with the
            // accent container, white content and the shared button height; the trailing integers
            // are passed through to showLabeledButton unchanged.
            UiComponents.showLabeledButton(
                StringResources.stringResource(composer, R.string.battery_guide_go_settings),
                capturedFirst as () -> Unit,
                null,
                GoSettingsIcon.get(),
                AppColors.Accent,
                Color.White.value.toLong(),
                AppDimens.ButtonHeight,
                false,
                composer,
                1794048,
                132
            )
            // capturedSecond is the close handler; the icon and colours are passed as null or zero
            // here, and showTextButtonLabel receives 252 alongside them.
            UiComponents.showTextButtonLabel(
                StringResources.stringResource(composer, R.string.action_close),
                capturedSecond as () -> Unit,
                null,
                null,
                0L,
                0L,
                0f,
                false,
                composer,
                0,
                252
            )
            Unit
        }
        1 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            // Both casts run before the skip check, so a wrong captured type fails even on a
            // skipped pass. capturedSecond holds a nullable Int state and capturedFirst an Int
            // state, and both are handed to the navigation actions below.
            val remembered = capturedSecond as MutableState<Int?>
            val remembered2 = capturedFirst as MutableIntState
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            // Question heading in the on-surface colour, semi-bold, using the titleLarge style
            // read from the typography composition local.
            Text(
                StringResources.stringResource(composer, R.string.caregiver_role_question),
                null,
                AppColors.OnSurface,
                0L,
                FontWeight.SemiBold,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                composer.consume(LocalTypography).titleLarge,
                composer,
                196608,
                0,
                65498
            )
            val patientTitle = StringResources.stringResource(composer, R.string.caregiver_role_patient_title)
            val patientSubtitle = StringResources.stringResource(composer, R.string.caregiver_role_patient_subtitle)
            val patientIcon = PatientRoleIcon.get()
            // The patient card is shown selected when the Int state holds 0 and the caregiver card
            // when it holds 1; any other value leaves both unselected.
            val patientSelected = remembered2.intValue == 0
            // The group has no keys, so the action is built only when the slot is still
            // Composer.Empty on the first composition and is then reused on every later pass,
            // keeping the state objects it captured at that time.
            composer.startReplaceableGroup(-1001531861)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                // The patient card's action gets the two states and 1, while the caregiver card's
                // action below gets 2; StepNavigationAction decides what those numbers mean.
                rememberedValue = StepNavigationAction(remembered, remembered2, 1)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            CaregiverScreens.CaregiverPathCard(
                patientTitle,
                patientSubtitle,
                patientIcon,
                patientSelected,
                rememberedValue as () -> Unit,
                composer,
                24576
            )
            val caregiverTitle = StringResources.stringResource(composer, R.string.caregiver_role_caregiver_title)
            val caregiverSubtitle = StringResources.stringResource(composer, R.string.caregiver_role_caregiver_subtitle)
            val caregiverIcon = CaregiverRoleIcon.get()
            val caregiverSelected = remembered2.intValue == 1
            composer.startReplaceableGroup(-1001518005)
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 === Composer.Empty) {
                // Same remembered pattern as the patient card, with its own group key so the two
                // actions occupy separate slots.
                rememberedValue2 = StepNavigationAction(remembered, remembered2, 2)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceableGroup()
            CaregiverScreens.CaregiverPathCard(
                caregiverTitle,
                caregiverSubtitle,
                caregiverIcon,
                caregiverSelected,
                rememberedValue2 as () -> Unit,
                composer,
                24576
            )
            Unit
        }
        2 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            val remembered = capturedSecond as MutableState<Int?>
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            // The first chip is the "last 12 months" option; it is highlighted with the primary
            // container colours only while the nullable state holds null.
            val allLabel = StringResources.stringResource(composer, R.string.history_last_12_months)
            val allIcon = CalendarIcon.get()
            val allContainer = if (remembered.value == null) AppColors.PrimaryContainer else AppColors.SurfaceVariant
            val allContent = if (remembered.value == null) AppColors.OnPrimaryContainer else AppColors.OnSurface
            composer.startReplaceableGroup(1293884518)
            var rememberedValue = composer.rememberedValue()
            // StateAction is created once with 13 and the shared state and reused afterwards,
            // because nothing it captures is checked for change.
            if (rememberedValue === Composer.Empty) {
                rememberedValue = StateAction(13, remembered)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            UiComponents.showTonalChip(
                allLabel,
                allIcon,
                rememberedValue as () -> Unit,
                null,
                allContainer,
                allContent,
                composer,
                384,
                8
            )
            // capturedFirst must be a list of Numbers, each turned into an Int year; an empty list
            // leaves only the "last 12 months" chip, and a repeated year gives one chip per
            // occurrence.
            for (element in capturedFirst as List<*>) {
                val year = (element as Number).toInt()
                val label = year.toString()
                val icon = CalendarIcon.get()
                // A year chip is highlighted when the state equals that year, so with the state at
                // 2023 only the 2023 chip uses the primary container colours and a null state
                // highlights none of them.
                val container = if (remembered.value != year) AppColors.SurfaceVariant else AppColors.PrimaryContainer
                val content = if (remembered.value != year) AppColors.OnSurface else AppColors.OnPrimaryContainer
                composer.startReplaceableGroup(-1109871549)
                // The year is passed to composer.changed, so when a different year lands in this
                // slot a new SetIntStateAction is built for it instead of reusing the one that
                // targets the old year.
                val invalid = composer.changed(year)
                var yearAction = composer.rememberedValue()
                if (invalid || yearAction === Composer.Empty) {
                    yearAction = SetIntStateAction(year, remembered)
                    composer.updateRememberedValue(yearAction)
                }
                composer.endReplaceableGroup()
                UiComponents.showTonalChip(
                    label,
                    icon,
                    yearAction as () -> Unit,
                    null,
                    container,
                    content,
                    composer,
                    0,
                    8
                )
            }
            Unit
        }
        3 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            // Pill-shaped surface whose 999.dp corner radius rounds the ends fully; its content is
            // a ComposeTextLambda built from capturedFirst as the string, with 4 as its selector.
            Surface(
                null,
                RoundedCornerShape(999.dp),
                AppColors.PrimaryContainer,
                0L,
                0f,
                0f,
                null,
                rememberComposableLambda(-925519719, ComposeTextLambda(capturedFirst as String, 4), composer),
                composer,
                12582912,
                121
            )
            val text = capturedSecond as String
            // The headline row spaces its children 6.dp apart and centres them vertically;
            // capturedSecond is the text drawn inside it.
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.CenterVertically, composer, 54)
            // The compound key hash, the current composition locals and the materialized modifier
            // are all read before the node starts, because the node setup below needs all three.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            // Nodes are built in this order: start a reusable node, create it on first insertion
            // or reuse the existing one, set the measure policy, composition locals, key hash and
            // modifier, emit the children, then call endNode. Anything emitted before endNode
            // becomes a child of this row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written to the node only while inserting or when it differs from the
            // value remembered in this slot, so an unchanged hash costs no node update on
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val tint = AppColors.Primary
            // A 22.dp highlight icon in the primary colour; the same tint is used for the headline
            // text, keeping the icon and text in one colour.
            Icon(HighlightIcon.get(), null, Modifier.size(22.dp), tint, composer, 432, 0)
            Text(
                text,
                null,
                tint,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                composer.consume(LocalTypography).headlineSmall,
                composer,
                0,
                0,
                65530
            )
            // Closes the row; every startReusableNode above needs exactly one matching endNode, or
            // later content would be attached to the wrong parent.
            composer.endNode()
            Unit
        }
        4 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            // capturedFirst is the scheduled dose item and capturedSecond is a nullable count of
            // days left; both are cast before the skip check.
            val item = capturedFirst as ScheduledDoseItem
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            val med = item.medication
            // An 88 by 18 image box showing the medication photo, with the display title passed
            // along with the photo path.
            UiComponents.showFileImageBox(med.photoPath, med.displayTitle(), null, 88, 18, composer, 27648, 4)
            val daysLeft = capturedSecond as Int?
            val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
            // The text column beside the image is a node with 4.dp spacing and start alignment,
            // set up in the same order as the other hand-built nodes.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The title always shows; it uses the headlineSmall style in the on-surface colour.
            Text(
                med.displayTitle(),
                null,
                AppColors.OnSurface,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                composer.consume(LocalTypography).headlineSmall,
                composer,
                0,
                0,
                65530
            )
            val subtitle = med.displaySubtitle()
            // The conditional subtitle sits in its own replaceable group, so adding or removing it
            // when blankness changes does not shift the slots of the badge that follows.
            composer.startReplaceableGroup(161288223)
            // A subtitle that is empty or only whitespace is left out entirely, not drawn as an
            // empty line.
            if (!subtitle.isBlank()) {
                Text(
                    subtitle,
                    null,
                    AppColors.OnSurfaceVariant,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    composer.consume(LocalTypography).titleMedium,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(161298042)
            // A badge is shown only for a positive count; null, 0 or a negative count shows
            // nothing. For example, 1 shows the last-day text, while 3 formats the days-left
            // string with 3 as its argument.
            if (daysLeft != null && daysLeft > 0) {
                val badge: String
                if (daysLeft == 1) {
                    // Each branch has its own group key, so switching between the last-day text
                    // and the formatted count replaces the group cleanly.
                    composer.startReplaceableGroup(705395884)
                    badge = StringResources.stringResource(composer, R.string.home_last_day_badge)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(705509468)
                    // The count is passed as the single format argument to the days-left string
                    // resource.
                    badge = StringResources.stringResourceWithArgs(
                        R.string.home_days_left_badge,
                        arrayOf<Any>(daysLeft),
                        composer
                    )
                    composer.endReplaceableGroup()
                }
                Text(
                    badge,
                    null,
                    AppColors.Primary,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    composer.consume(LocalTypography).titleSmall,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            composer.endReplaceableGroup()
            // Closes the text column opened above, after the optional badge group has ended.
            composer.endNode()
            Unit
        }
        5 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            // capturedFirst is an Android Context, used only to build the settings action further
            // down.
            val context = capturedFirst as Context
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            composer.startReplaceableGroup(1261886902)
            val remembered2 = capturedSecond as MutableState<Int?>
            // One bordered surface is emitted per privacy section, in list order; a section is
            // selected when the nullable state equals its index, so a null state selects none.
            PrivacyScreen.privacySections.forEachIndexed { index, section ->
                val selected = remembered2.value == index
                composer.startReplaceableGroup(-1228888282)
                // The action is rebuilt whenever the selection flag or the index in this slot
                // changes, so each surface's click handler always carries the current values it is
                // given.
                val changed2 = composer.changed(selected) or composer.changed(index)
                var rememberedValue = composer.rememberedValue()
                if (changed2 || rememberedValue === Composer.Empty) {
                    rememberedValue = SetOptionalIntAction(selected, index, remembered2)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                // Full-width surface with 18.dp corners; a selected section gets a 1.5.dp border
                // in the primary colour, and the others use the outline colour. Its content is a
                // PrivacySectionContent built from the section and its selection flag.
                Surface(
                    rememberedValue as () -> Unit,
                    Modifier.fillMaxWidth(1f),
                    false,
                    RoundedCornerShape(18.dp),
                    AppColors.Surface,
                    0L,
                    0f,
                    BorderStroke(1.5.dp, if (selected) AppColors.Primary else AppColors.Outline),
                    null,
                    rememberComposableLambda(-812812069, PrivacySectionContent(2, section, selected), composer),
                    composer,
                    48,
                    740
                )
            }
            composer.endReplaceableGroup()
            val privacyWebLabel = StringResources.stringResource(composer, R.string.privacy_web_link)
            // The open-in-new vector is built once and stored in OpenInNewIcon.cached; later
            // passes find it non-null and reuse it without rebuilding the path.
            var privacyWebIcon = OpenInNewIcon.cached
            if (privacyWebIcon == null) {
                // The vector is 24.dp square with a matching 24 by 24 viewport, so path
                // coordinates map one to one, and autoMirror flips it for right-to-left layouts.
                val vector = ImageVector.Builder(
                    "AutoMirrored.Rounded.OpenInNew",
                    24.dp,
                    24.dp,
                    24f,
                    24f,
                    autoMirror = true
                )
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(18f, 19f)
                path.horizontalLineTo(6f)
                path.curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                path.verticalLineTo(6f)
                path.curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                path.horizontalLineToRelative(5f)
                path.curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                path.reflectiveCurveToRelative(-0.45f, -1f, -1f, -1f)
                path.horizontalLineTo(5f)
                path.curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
                path.verticalLineToRelative(14f)
                path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                path.horizontalLineToRelative(14f)
                path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                path.verticalLineToRelative(-6f)
                path.curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                path.reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f)
                path.verticalLineToRelative(5f)
                path.curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                path.close()
                path.moveTo(14f, 4f)
                path.curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                path.horizontalLineToRelative(2.59f)
                path.lineToRelative(-9.13f, 9.13f)
                path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
                path.lineTo(19f, 6.41f)
                path.verticalLineTo(9f)
                path.curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                path.reflectiveCurveToRelative(1f, -0.45f, 1f, -1f)
                path.verticalLineTo(4f)
                path.curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                path.horizontalLineToRelative(-5f)
                path.curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                path.close()
                // The path is filled solid black; the image's colour at draw time depends on how
                // showTextButtonLabel tints it.
                vector.addPath(path.nodes, fill = fill)
                privacyWebIcon = vector.build()
                // Writing back to the shared cache here is what makes the null check above false
                // on later calls.
                OpenInNewIcon.cached = privacyWebIcon
            }
            val buttonColor = AppColors.Outline
            val buttonContentColor = AppColors.Primary
            composer.startReplaceableGroup(1261961336)
            // changedInstance compares the Context by identity, so a new Context instance produces
            // a new SettingsAction, while the same instance reuses the stored one.
            val changed2 = composer.changedInstance(context)
            var rememberedValue = composer.rememberedValue()
            if (changed2 || rememberedValue === Composer.Empty) {
                rememberedValue = SettingsAction(context, 5)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // The privacy link button uses the outline colour and the primary content colour with
            // the cached icon, and clicking it runs the remembered SettingsAction.
            UiComponents.showTextButtonLabel(
                privacyWebLabel,
                rememberedValue as () -> Unit,
                null,
                privacyWebIcon,
                buttonColor,
                buttonContentColor,
                0f,
                false,
                composer,
                0,
                196
            )
            Unit
        }
        6 -> {
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            val bitmap = capturedFirst as Bitmap?
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            composer.startReplaceableGroup(-65501810)
            // With a null bitmap the box and image are skipped and only the caption text is drawn;
            // the replaceable group keeps the caption's slot position the same in both cases.
            if (bitmap != null) {
                val boxModifier = Modifier.fillMaxWidth(1f)
                // The box centres its content across the full width; false is passed as the second
                // argument to boxMeasurePolicy, imported here as maybeCachedBoxMeasurePolicy.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The bitmap is drawn at 220.dp square with 16.dp rounded corners clipped, and its
                // content description is the recovery card title string.
                Image(
                    bitmap.asImageBitmap(),
                    StringResources.stringResource(composer, R.string.drive_recovery_card_title),
                    Modifier.size(220.dp).clip(RoundedCornerShape(16.dp)),
                    composer
                )
                composer.endNode()
            }
            composer.endReplaceableGroup()
            // capturedSecond is the caption string, drawn below the optional image in bodySmall
            // style with the on-surface-variant colour.
            val style = composer.consume(LocalTypography).bodySmall
            Text(
                capturedSecond as String,
                null,
                AppColors.OnSurfaceVariant,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                6,
                0,
                65530
            )
            Unit
        }
        else -> {
            // Every switchId other than 0 through 6, negative values included, lands in this
            // branch.
            val composer = composerParam as Composer
            val changed = (changedParam as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
            val rowModifier = Modifier.fillMaxWidth(1f)
            // capturedFirst must be a PreferenceWriter and capturedSecond a Boolean state giving
            // the switch's checked value.
            val preferences = capturedFirst as PreferenceWriter
            val remembered = capturedSecond as State<Boolean>
            // The outer row uses SpaceBetween, which pushes the text column to the start and the
            // switch to the end, with both centred vertically.
            val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
            // The column takes 78 percent of the row width, leaving the rest for the switch; its
            // children are spaced 4.dp apart.
            val columnModifier = Modifier.fillMaxWidth(0.78f)
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            // The title passes 0L as its colour, unlike the other texts, which pass explicit
            // colours; what that value means is up to the Text call.
            Text(
                StringResources.stringResource(composer, R.string.settings_confirm_exit_title),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                composer.consume(LocalTypography).titleMedium,
                composer,
                0,
                0,
                65534
            )
            val subtitle = StringResources.stringResource(composer, R.string.settings_confirm_exit_subtitle)
            Text(
                subtitle,
                null,
                AppColors.OnSurfaceVariant,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                composer.consume(LocalTypography).bodyMedium,
                composer,
                0,
                0,
                65530
            )
            // This endNode closes the text column; the second endNode after the switch closes the
            // outer row, so the switch becomes a sibling of the column.
            composer.endNode()
            // Reading the state's value during composition means a change to it recomposes this
            // block and moves the switch.
            val checked = remembered.value
            composer.startReplaceableGroup(-1261235794)
            // A new PreferenceToggleAction with the writer and 4 is built only when the writer
            // instance changes; otherwise the stored action is reused.
            val changed2 = composer.changedInstance(preferences)
            var rememberedValue = composer.rememberedValue()
            if (changed2 || rememberedValue === Composer.Empty) {
                rememberedValue = PreferenceToggleAction(preferences, 4)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // The switch shows the state's current value and passes each toggled Boolean to the
            // remembered action; the checked state itself is only read here, not written.
            Switch(checked, rememberedValue as (Boolean) -> Unit, null, false, null, composer, 0)
            // Closes the outer row, matching the first startReusableNode in this branch.
            composer.endNode()
            Unit
        }
        }
}
}
