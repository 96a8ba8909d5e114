/*
 * Composes a monitored patient's card content in a column: a header row, an optional last-sync
 * line, one status surface per synced dose, and three action controls for calling, messaging and
 * deleting. Each dose's traffic-light status is mapped to a background color, a content color, an
 * icon and a label, and is then drawn as a bordered full-width surface. Two date formats are used:
 * the caller's dateFormat for taken times, and a sync format remembered in the composition. The
 * call icon vector is built once and kept in CallIcon.cached, so later renders reuse it, and the
 * three action callbacks are passed on unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.caregiver.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import com.jalrolio.midosisoffline.caregiver.TrafficLightStatus

import app.ui.content.CaregiverDoseContent as DoseSceneContent
import app.layout.ArrangementSpacing
import app.layout.FlowRowLayout
import app.material.ButtonRenderer
import app.material.TextHolder
import app.material.ThemeLocals
import app.runtime.ComposableLambdas
import app.shape.DimensionFactory
import app.theme.ColorPalette
import app.ui.BorderStroke
import app.ui.showLabeledButton
import app.ui.showTonalChip
import app.ui.stringRes
import app.ui.stringWithArgs
import app.worker.CallIcon
import app.worker.ChatIcon
import app.worker.ConfirmIconCache
import app.worker.DeleteIcon
import app.worker.IconProvider
import app.worker.TakenIcon

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuameRexContent(
    val patient: MonitoredPatientState,
    val onCall: () -> Unit,
    val onWhatsApp: () -> Unit,
    val onDelete: () -> Unit,
    val isCompact: Boolean,
    val dateFormat: SimpleDateFormat,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The header spans the full width and gets the patient and isCompact through its content
        // lambda, with 8 passed as the spacing for the second arrangement slot.
        FlowRowLayout.flowRow(
            c_2.b(Modifier, 1.0f),
            ArrangementSpacing.horizontal,
            ArrangementSpacing.spaced(8),
            0,
            0,
            null,
            ComposableLambdas.composableLambda(598875811, PatientHeaderRow(patient, isCompact), composer),
            composer,
            1573302,
            56,
        )
        // A lastSyncedAt of zero or less hides the sync line entirely, so a patient who has never
        // synced shows no timestamp.
        // The sync line is its own group, so that its remembered format keeps its slot when the
        // line comes or goes.
        composer.startReplaceGroup(-1127424610)
        if (patient.link.lastSyncedAt > 0L) {
            // The sync time format is created once and kept across recompositions
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                // The default locale is read only when this format is first created; a sync at
                // 09:05 on 3 March is shown as "03/03 09:05".
                remembered = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
                composer.updateRememberedValue(remembered)
            }
            val syncFormat: DateFormat = remembered as SimpleDateFormat
            // The formatted sync time is the only argument of the sync label string.
            val syncLabel = stringWithArgs(
                R.string.drive_last_sync_label,
                arrayOf(syncFormat.format(Date(patient.link.lastSyncedAt))),
                composer,
            )
            TextHolder.text(
                syncLabel,
                null, ColorPalette.secondaryText, 0L, null,
                0L, null, 0L, 0, false, 0, 0,
                composer.consume(ThemeLocals.typography).bodySmall,
                composer, 0, 0, 65530
            )
        }
        composer.endReplaceGroup()
        // An empty dose list shows a single no-doses message instead of any status surfaces.
        if (patient.doses.isEmpty()) {
            val noDosesText = stringRes(composer, R.string.caregiver_no_doses_synced)
            TextHolder.text(
                noDosesText,
                null, ColorPalette.secondaryText, 0L, null,
                0L, null, 0L, 0, false, 0, 0,
                composer.consume(ThemeLocals.typography).bodyLarge,
                composer, 0, 0, 65530
            )
        } else {
            for (dose in patient.doses) {
                // The when is an expression over the enum, so every TrafficLightStatus value needs
                // a branch, and a new status will not compile until it is mapped here.
                val statusResult = when (dose.light) {
                    TrafficLightStatus.TAKEN -> {
                        val bodyColor = ColorPalette.successBackground
                        val textColor = ColorPalette.success
                        val iconResult = TakenIcon.get()
                        // A taken dose with a recorded time shows that time through the caller's
                        // dateFormat; without one it falls back to the plain taken label.
                        val textStr = if (dose.dose.takenAtMillis != null) {
                            stringWithArgs(
                                R.string.home_status_taken_at,
                                arrayOf(dateFormat.format(Date(dose.dose.takenAtMillis!!))),
                                composer,
                            )
                        } else {
                            stringRes(composer, R.string.caregiver_status_taken)
                        }
                        Quad(bodyColor, textColor, iconResult, textStr)
                    }
                    TrafficLightStatus.PENDING -> {
                        val bodyColor = ColorPalette.pendingBackground
                        val textColor = ColorPalette.pending
                        val iconResult = IconProvider.get()
                        // The pending label takes no arguments from the dose.
                        Quad(bodyColor, textColor, iconResult, stringRes(composer, R.string.caregiver_status_pending))
                    }
                    TrafficLightStatus.DELAYED -> {
                        val bodyColor = ColorPalette.alertBackground
                        val textColor = ColorPalette.alert
                        val iconResult = ConfirmIconCache.get()
                        Quad(
                            bodyColor,
                            textColor,
                            iconResult,
                            stringWithArgs(R.string.caregiver_status_delayed, arrayOf(dose.delayMinutes), composer),
                        )
                    }
                }
                // The four values come out in the order they were packed: background, content
                // color, icon, label.
                val (bgColor, contentColor, icon, statusText) = statusResult
                // The border is 1 wide and is built by passing 0.4 and the status content color to
                // withAlpha, so it is derived from the same color as the text and icon.
                val borderStroke = BorderStroke.create(1f, graphics.Colors.withAlpha(0.4f, contentColor))
                // Each dose gets its own full-width surface with 14 rounding, and its content
                // lambda receives the icon, the content color, the dose itself and the resolved
                // label.
                ButtonRenderer.surface(
                    c_2.b(Modifier, 1.0f),
                    DimensionFactory.rounded(14),
                    bgColor,
                    0L,
                    0.0f,
                    0.0f,
                    borderStroke,
                    ComposableLambdas.composableLambda(
                        623785607,
                        DoseSceneContent(icon, contentColor, dose, statusText),
                        composer,
                    ),
                    composer,
                    12582918,
                    56,
                )
            }
        }
        val callText = stringRes(composer, R.string.caregiver_action_call)
        // Rounded call icon, built on first use and cached
        var callIcon = CallIcon.cached
        if (callIcon == null) {
            // The icon is 24 dp on a 24 by 24 viewport and is not mirrored in right-to-left
            // layouts.
            val builder = ImageVector.Builder(
                name = "Rounded.Call",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            val path = PathBuilder()
            // One closed path draws the whole outline, with coordinates in viewport units.
            path.moveTo(19.23f, 15.26f)
            path.lineToRelative(-2.54f, -0.29f)
            path.curveToRelative(-0.61f, -0.07f, -1.21f, 0.14f, -1.64f, 0.57f)
            path.lineToRelative(-1.84f, 1.84f)
            path.curveToRelative(-2.83f, -1.44f, -5.15f, -3.75f, -6.59f, -6.59f)
            path.lineToRelative(1.85f, -1.85f)
            path.curveToRelative(0.43f, -0.43f, 0.64f, -1.03f, 0.57f, -1.64f)
            path.lineToRelative(-0.29f, -2.52f)
            path.curveToRelative(-0.12f, -1.01f, -0.97f, -1.77f, -1.99f, -1.77f)
            path.horizontalLineTo(5.03f)
            path.curveToRelative(-1.13f, 0.0f, -2.07f, 0.94f, -2.0f, 2.07f)
            path.curveToRelative(0.53f, 8.54f, 7.36f, 15.36f, 15.89f, 15.89f)
            path.curveToRelative(1.13f, 0.07f, 2.07f, -0.87f, 2.07f, -2.0f)
            path.verticalLineToRelative(-1.73f)
            path.curveToRelative(0.01f, -1.01f, -0.75f, -1.86f, -1.76f, -1.98f)
            path.close()
            // The path is filled with solid black.
            builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
            callIcon = builder.build()
            // Once the vector is stored, the null check above skips the build on every later call.
            CallIcon.cached = callIcon
        }
        // The call and WhatsApp actions both use tonal chips with their own accent colors and pass
        // their callbacks straight through.
        showTonalChip(
            callText,
            onCall,
            null,
            callIcon,
            ColorPalette.primary,
            0L,
            0.0f,
            false,
            composer,
            0,
            228,
        )
        showTonalChip(
            stringRes(composer, R.string.caregiver_action_whatsapp),
            onWhatsApp,
            null,
            ChatIcon.get(),
            ColorPalette.messaging,
            0L,
            0.0f,
            false,
            composer,
            0,
            228,
        )
        // Delete uses a labeled button with the alert color for both color arguments, the same
        // palette as delayed doses.
        showLabeledButton(
            stringRes(composer, R.string.action_delete),
            onDelete,
            null,
            DeleteIcon.get(),
            ColorPalette.alert,
            ColorPalette.alert,
            0.0f,
            false,
            composer,
            0,
            196,
        )
    }
}
