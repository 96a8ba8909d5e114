/*
 * Draws the body of a medication card as a composable lambda that takes a scope, a composer and
 * change bits. Variant 0 gives a larger layout with a prefixed ingredient and pill badges. Any
 * other variant gives a compact layout with plain status text and a stock line. Both draw a
 * thumbnail, then a column node holding the title, an optional subtitle and ingredient, and a
 * status chosen in this order: completed, then a positive daysLeft, then a fallback. Each optional
 * piece sits between a keyed Q call and a matching p(false), so the same pairs run whichever way a
 * condition goes.
 */
package app.caregiver.ui

import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import common.BadgeText
import components.MedicationImage
import app.ui.j9_2
import c2.*
import f2.*
import theme.AppColors
import androidx.compose.material3.Typography

class MedicationCardContent(
  val medication: MedicationEntity,
  val daysLeft: Int?,
  val variant: Int
) : (q1.n0_2, f2.m_2, Int) -> Unit {
  /**
   * The scope parameter is not read in either branch; the output depends only on medication,
   * daysLeft, variant and the composer.
   */
  override fun invoke(scope: q1.n0_2, composer: f2.m_2, changed: Int) {
    // Only 0 picks the larger card; any other value, for example 1 or -1, falls to the compact
    // branch.
    when (variant) {
      0 -> {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
          (composer as f2.q_2).L()
        } else {
          // The thumbnail is drawn at 104 before the column starts; the compact branch passes 80.
          MedicationImage.thumbnail(
              medication.photoPath, medication.displayTitle(), null, 104, 0.0f, composer, 3072, 20)
          // The measure policy is built from the value 6 here (4 in the compact branch) and must
          // exist before the node is opened, because it is applied right after.
          val measurePolicy = q1.q_2.a(q1.i_2.g(6), r2.b_2.s, composer, 6)
          val composerImpl = composer as f2.q_2
          val compoundKeyHash = composerImpl.P
          val localMap = composerImpl.m()
          val modifier = r2.a_2.c(composer, r2.l_2.g)
          val constructor = q3.j.b
          // Column layout node: create or reuse it, then apply policy, locals and modifier.
          composerImpl.U()
          if (composerImpl.O) {
            composerImpl.l(constructor)
          } else {
            composerImpl.d0()
          }
          f2.d_2.P(composer, measurePolicy, q3.j.f)
          f2.d_2.P(composer, localMap, q3.j.e)
          val setCompositeKeyHash = q3.j.g
          // The compound key hash is written when O is set or when G() no longer matches the hash
          // read above, so a reused node with an unchanged hash skips the write.
          if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            f9.n1_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
          }
          f2.d_2.P(composer, modifier, q3.j.d)
          // The title is always drawn, with no blank check, unlike the subtitle and ingredient
          // below.
          val title = medication.displayTitle()
          val typographyLocal = c2.v3_2.a
          val titleStyle = (composerImpl.k(typographyLocal) as Typography).headlineSmall
          c2.q3_2.b(title, null, AppColors.TextPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
          val subtitle = medication.displaySubtitle()
          // The Q/p(false) pair runs even for a blank subtitle, so the group sequence is the same
          // whether the text shows or not.
          composerImpl.Q(-1719436284)
          if (!subtitle.isBlank()) {
            val subtitleStyle = (composerImpl.k(typographyLocal) as Typography).titleMedium
            c2.q3_2.b(subtitle, null, AppColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
          }
          composerImpl.p(false)
          val ingredient = medication.displayActiveIngredient()
          composerImpl.Q(-1719423505)
          if (!ingredient.isBlank()) {
            // With ingredient "X", the text is the resolved prefix string followed by ": X".
            val ingredientText = j9_2.b(composer, R.string.med_detail_substance_prefix) + ": " + ingredient
            val ingredientStyle = (composerImpl.k(typographyLocal) as Typography).bodyLarge
            c2.q3_2.b(ingredientText, null, AppColors.TextMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, ingredientStyle, composer, 0, 0, 65530)
          }
          composerImpl.p(false)
          // Completed wins over daysLeft: a completed medication with daysLeft 5 still shows only
          // the completed badge.
          if (medication.isCompleted) {
            composerImpl.Q(-1762058612)
            c2.h3_2.a(null, t1.e_2.a(50), AppColors.BadgeCompleted, 0L, 0.0f, 0.0f, null, BadgeContents.completed, composer, 12582912, 121)
            composerImpl.p(false)
          } else {
            // Copying into a local lets the null check below smart-cast days to Int.
            val days = daysLeft
            // Null, 0 and negative values, for example -2, all fall through to the "always" text
            // below.
            if (days != null && days > 0) {
              composerImpl.Q(-1761231780)
              val badgeText: String
              // days 1 uses the last-day text and BadgeLastDay; days 3 formats 3 into
              // home_days_left_badge and uses BadgeDaysLeft.
              if (days == 1) {
                composerImpl.Q(-1761200873)
                badgeText = j9_2.b(composer, R.string.home_last_day_badge)
                composerImpl.p(false)
              } else {
                composerImpl.Q(-1761079353)
                badgeText = j9_2.a(R.string.home_days_left_badge, arrayOf<Any>(days), composer)
                composerImpl.p(false)
              }
              // The badge content is a BadgeText built from days, 2 and the chosen text, passed
              // through n2.f_2.b with a fixed key.
              c2.h3_2.a(
                  null,
                  t1.e_2.a(50),
                  if (days == 1) AppColors.BadgeLastDay else AppColors.BadgeDaysLeft,
                  0L,
                  0.0f,
                  0.0f,
                  null,
                  n2.f_2.b(164117367, BadgeText(days, 2, badgeText), composer),
                  composer,
                  12582912,
                  121)
              composerImpl.p(false)
            } else {
              composerImpl.Q(-1759755126)
              val alwaysText = j9_2.b(composer, R.string.schedule_duration_always_title)
              val alwaysStyle = (composerImpl.k(typographyLocal) as Typography).bodyMedium
              c2.q3_2.b(alwaysText, null, AppColors.Accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, alwaysStyle, composer, 0, 0, 65530)
              composerImpl.p(false)
            }
          }
          // p(true) is the last call of the branch and closes the node opened around U(); every
          // inner Q has already been closed by p(false).
          composerImpl.p(true)
        }
      }
      else -> {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
          (composer as f2.q_2).L()
        } else {
          // Compact branch: same order of steps as variant 0, with a smaller thumbnail and tighter
          // column spacing.
          MedicationImage.thumbnail(
              medication.photoPath, medication.displayTitle(), null, 80, 0.0f, composer, 3072, 20)
          val measurePolicy = q1.q_2.a(q1.i_2.g(4), r2.b_2.s, composer, 6)
          val composerImpl = composer as f2.q_2
          val compoundKeyHash = composerImpl.P
          val localMap = composerImpl.m()
          val modifier = r2.a_2.c(composer, r2.l_2.g)
          val constructor = q3.j.b
          // Column layout node: create or reuse it, then apply policy, locals and modifier.
          composerImpl.U()
          if (composerImpl.O) {
            composerImpl.l(constructor)
          } else {
            composerImpl.d0()
          }
          f2.d_2.P(composer, measurePolicy, q3.j.f)
          f2.d_2.P(composer, localMap, q3.j.e)
          val setCompositeKeyHash = q3.j.g
          if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            f9.n1_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
          }
          f2.d_2.P(composer, modifier, q3.j.d)
          val title = medication.displayTitle()
          val typographyLocal = c2.v3_2.a
          // Unlike the other texts, the title passes 0L as its colour and 65534 as the last
          // argument, so no colour constant is set for it.
          c2.q3_2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.k(typographyLocal) as Typography).titleLarge, composer, 0,
              0, 65534)
          val subtitle = medication.displaySubtitle()
          composerImpl.Q(139589182)
          if (!subtitle.isBlank()) {
            val subtitleStyle = (composerImpl.k(typographyLocal) as Typography).bodyMedium
            c2.q3_2.b(subtitle, null, AppColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
          }
          composerImpl.p(false)
          val ingredient = medication.displayActiveIngredient()
          composerImpl.Q(139602895)
          // Here the ingredient is shown bare, without the substance prefix used in variant 0.
          if (!ingredient.isBlank()) {
            val ingredientStyle = (composerImpl.k(typographyLocal) as Typography).bodyMedium
            c2.q3_2.b(ingredient, null, AppColors.TextMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, ingredientStyle, composer, 0, 0, 65530)
          }
          composerImpl.p(false)
          // Completed is shown as plain titleSmall text, not as a badge surface.
          if (medication.isCompleted) {
            composerImpl.Q(33110602)
            val completedText = j9_2.b(composer, R.string.med_detail_completed_badge)
            val completedStyle = (composerImpl.k(typographyLocal) as Typography).titleSmall
            c2.q3_2.b(completedText, null, AppColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, completedStyle, composer, 0, 0, 65530)
            composerImpl.p(false)
          } else {
            val days = daysLeft
            // Same day rule as variant 0: 1 gives the last-day text and 2 or more the formatted
            // count, all drawn in Accent.
            if (days != null && days > 0) {
              composerImpl.Q(33518872)
              val badgeText: String
              if (days == 1) {
                composerImpl.Q(33610508)
                badgeText = j9_2.b(composer, R.string.home_last_day_badge)
                composerImpl.p(false)
              } else {
                composerImpl.Q(33739964)
                badgeText = j9_2.a(R.string.home_days_left_badge, arrayOf<Any>(days), composer)
                composerImpl.p(false)
              }
              val badgeStyle = (composerImpl.k(typographyLocal) as Typography).titleSmall
              c2.q3_2.b(badgeText, null, AppColors.Accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, badgeStyle, composer, 0, 0,
                  65530)
              composerImpl.p(false)
            } else {
              // With no positive days, an empty Q/p(false) pair keeps the group sequence but draws
              // nothing, unlike variant 0's "always" text.
              composerImpl.Q(34087784)
              composerImpl.p(false)
            }
          }
          composerImpl.Q(139648479)
          // The stock line is independent of the status: it shows whenever stockCount is non-null,
          // including 0, and isLowStock switches its colour to Warning.
          if (medication.stockCount != null) {
            val stockText = j9_2.a(R.string.med_detail_stock_count, arrayOf<Any?>(medication.stockCount), composer)
            val stockStyle = (composerImpl.k(typographyLocal) as Typography).titleSmall
            c2.q3_2.b(stockText, null, if (medication.isLowStock) AppColors.Warning else AppColors.Accent, 0L, null, 0L, null, 0L, 0, false,
                0, 0, stockStyle, composer, 0, 0, 65530)
          }
          composerImpl.p(false)
          // The final p(true) closes the column node opened earlier in this branch.
          composerImpl.p(true)
        }
      }
    }
  }
}
