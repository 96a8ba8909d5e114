/*
 * Shows previous/next navigation buttons for a stack of home items, with a position counter
 * between them, inside a FlowRow. The class holds two click callbacks plus the current index and
 * total, all fixed at construction. invoke emits three children in order: previous button, counter
 * box, next button. The callbacks go straight to the buttons with no bounds checks, so the caller
 * decides what happens at the first or last item.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.OutlinedActionButton
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

@OptIn(ExperimentalLayoutApi::class)
internal class HomeStackControls(
  private val prevAction: () -> Unit,
  private val nextAction: () -> Unit,
  private val index: Int,
  private val total: Int,
) {
  /**
   * Marked operator so an instance can be called like a composable function, as
   * HomeStackControls(...)(scope), from inside a FlowRow.
   */
  @Composable
  operator fun invoke(scope: FlowRowScope) {
    OutlinedActionButton(
      label = stringResource(R.string.home_stack_prev),
      icon = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
      onClick = prevAction,
      panelColor = ColorPalette.buttonContainer,
      outlineColor = ColorPalette.accent,
    )

    // Position counter between the two navigation buttons
    Box(modifier = Modifier.defaultMinSize(minHeight = 48.dp), contentAlignment = Alignment.Center) {
      // index and total fill the counter's format arguments unchanged. For example, index 2 and
      // total 5 pass 2 and 5. Whether index is zero- or one-based is left to the caller.
      Text(text = stringResource(R.string.home_stack_counter, index, total), style = MaterialTheme.typography.titleSmall, color = ColorPalette.textSecondary, textAlign = TextAlign.Center)
    }

    OutlinedActionButton(
      label = stringResource(R.string.home_stack_next),
      icon = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
      onClick = nextAction,
      panelColor = ColorPalette.buttonContainer,
      outlineColor = ColorPalette.accent,
    )
  }
}
