package app.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.content.ThreeQuestionScheduleState
import com.jalrolio.midosisoffline.MainActivity
import com.jalrolio.midosisoffline.freshApp
import com.jalrolio.midosisoffline.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wizard's schedule step (DateTimeSelector): its choices write the schedule state. */
@RunWith(RobolectricTestRunner::class)
class ScheduleQuestionsTest {
    private val context = freshApp()

    // MainActivity hosts the step, as the route will.
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val state = mutableStateOf(ThreeQuestionScheduleState())

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick().also { compose.waitForIdle() }

    @Test
    fun anIntervalAFixedDurationAndAlwaysAreWrittenToTheState() {
        compose.runOnUiThread {
            compose.activity.setContent {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    ScheduleComposables.DateTimeSelector(state.value, { state.value = it }, System.currentTimeMillis(), currentComposer, 0)
                }
            }
        }
        click(context.getString(R.string.schedule_interval_every_8))
        assertEquals(8, state.value.intervalHours)
        click(context.getString(R.string.schedule_duration_days_short, 7))
        assertEquals(7, state.value.treatmentDurationDays)
        click(context.getString(R.string.schedule_duration_always_title))
        assertNull(state.value.treatmentDurationDays)
        assertEquals(8, state.value.intervalHours)
    }
}
