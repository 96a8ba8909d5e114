/*
 * Renders up to four schedule time chips inside a flow row. Each timestamp is formatted by
 * ScheduleComposables.formatCurrentTime and turned into one of three texts. The first entry gets a
 * taken-now text when state.takeNow is set. A time in the range from startMillis up to but
 * excluding endMillis gets a today text. Any other time gets the dateFormat date joined to the
 * label with a middle dot. Each chip is a rounded surface with an accent border, and its
 * LabelContent receives the text and the taken-now flag.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.ui.content

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import app.composable.ComposableLambdaFactory
import app.material.ButtonRenderer
import app.shape.DimensionFactory
import app.ui.BorderStroke
import f2.*
import app.ui.ScheduleComposables
import app.theme.ColorPalette as AppColors
import com.jalrolio.midosisoffline.R
import app.ui.j9_2
import java.text.SimpleDateFormat
import java.util.Date

class TimestampChipsContent(
    @JvmField val timestamps: List<*>,
    @JvmField val context: Context,
    @JvmField val state: ThreeQuestionScheduleState,
    @JvmField val startMillis: Long,
    @JvmField val endMillis: Long,
    @JvmField val dateFormat: SimpleDateFormat
) : ma.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val flowRowScope = p1 as FlowRowScope
        val composer = p2 as f2.m_2
        val changedFlags = (p3 as Number).toInt()
        // For example, flags 16 give 16 and 0x11 = 16, so x() decides. Flags of 17 or 0 always
        // draw the chips.
        if ((changedFlags and 0x11) == 16 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
        } else {
            // take(4) caps the chips at four, and an empty list draws nothing. Each element must
            // be a Number, or the cast throws.
            for ((index, element) in timestamps.take(4).withIndex()) {
                val timestamp = (element as Number).toLong()
                var label = ScheduleComposables.formatCurrentTime(context, timestamp, 12)
                // Taken-now wins over today: with takeNow set, index 0 gets the taken-now text
                // even when it also falls in the today range.
                val isTakenNowChip = state.takeNow && index == 0
                // The range includes startMillis and excludes endMillis. With start 1000 and end
                // 2000, 1000 is a today chip but 2000 falls through to the dated text.
                val isTodayChip = startMillis <= timestamp && timestamp < endMillis
                val text = when {
                    isTakenNowChip -> {
                        val composerImpl = composer as f2.q_2
                        composerImpl.Q(-484664386)
                        val chipText = j9_2.a(R.string.schedule_preview_taken_now_chip, arrayOf<Any>(label), composerImpl)
                        composerImpl.p(false)
                        chipText
                    }
                    isTodayChip -> {
                        val composerImpl = composer as f2.q_2
                        composerImpl.Q(-484661254)
                        val chipText = j9_2.a(R.string.schedule_preview_today_chip, arrayOf<Any>(label), composerImpl)
                        composerImpl.p(false)
                        chipText
                    }
                    else -> {
                        val composerImpl = composer as f2.q_2
                        // This branch still calls Q with its own integer and then p(false), even
                        // though no resource lookup sits between them.
                        composerImpl.Q(-484658359)
                        composerImpl.p(false)
                        // The date part uses dateFormat's own pattern and time zone, so it follows
                        // however that formatter was set up.
                        dateFormat.format(Date(timestamp)) + " \u00b7 " + label
                    }
                }
                // Only the taken-now chip gets accentContainer. Every chip, that one included,
                // keeps the 1f accent border.
                val color = if (isTakenNowChip) AppColors.accentContainer else AppColors.surface
                val strokeColor = AppColors.accent
                // rememberLambda gets the same key, -318569557, for every chip in the loop.
                // LabelContent receives the chosen text, the value 2 and the taken-now flag.
                ButtonRenderer.surface(
                    null,
                    DimensionFactory.rounded(12),
                    color,
                    0L,
                    0.0f,
                    0.0f,
                    BorderStroke.create(1f, strokeColor),
                    ComposableLambdaFactory.rememberLambda(-318569557, LabelContent(text, 2, isTakenNowChip), composer),
                    composer,
                    12582912,
                    57
                )
            }
        }
        return Unit
    }
}
