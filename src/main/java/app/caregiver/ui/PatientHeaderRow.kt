/*
 * Draws a monitored patient's header as a composable lambda: a headlineSmall name followed by a
 * rounded badge. The name comes from the payload when it is present and not blank, and otherwise
 * from the link. The highlighted flag picks the badge colour and is also passed to
 * PatientHeaderLabel, which fills the badge.
 */
package app.caregiver.ui

import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import f2.L
import f2.k
import f2.x
import theme.AppColors
import androidx.compose.material3.Typography

class PatientHeaderRow(
    val patientState: MonitoredPatientState,
    val highlighted: Boolean
) : (q1.n0_2, f2.m_2, Int) -> Unit {
  override fun invoke(scope: q1.n0_2, composer: f2.m_2, changed: Int) {
    // Skip recomposition when nothing changed and the composer allows skipping.
    if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
      (composer as f2.q_2).L()
    } else {
      val payload = patientState.payload
      // Example: a null payload, a null payload name or a name of "  " all fall back to
      // link.patientName; "Ana" is used as given.
      val name =
          payload?.patientName?.let { patientName ->
            if (patientName.isBlank()) patientState.link.patientName else patientName
          } ?: patientState.link.patientName
      val typographyLocal = c2.v3_2.a
      val style = ((composer as f2.q_2).k(typographyLocal) as Typography).headlineSmall
      c2.q3_2.b(name, null, AppColors.TextPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
      val shape = app.shape.DimensionFactory.rounded(999)
      // highlighted picks BadgeActive or BadgeInactive, and the same patientState and flag go to
      // the label inside, wrapped with a fixed key.
      c2.h3_2.a(
          null,
          shape,
          if (highlighted) AppColors.BadgeActive else AppColors.BadgeInactive,
          0L,
          0.0f,
          0.0f,
          null,
          n2.f_2.b(1329840104, PatientHeaderLabel(0, patientState, highlighted), composer),
          composer,
          12582912,
          121)
    }
  }
}
