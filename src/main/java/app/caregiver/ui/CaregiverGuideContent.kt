/*
 * Renders a collapsible guide section: a header row with an icon, a title chosen by toggleVersion
 * and a trailing icon that follows compactVisible, above a list of guide items that animates in
 * and out with compactVisible. The caller owns the expanded state, and this composable only reads
 * it, since nothing here handles clicks or changes it. The items themselves are drawn by
 * GuideListContent inside AnimatedVisibility's scope.
 */
package app.caregiver.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

@Composable
fun CaregiverGuideContent(
    toggleVersion: Int,
    items: List<GuideItem>,
    compactVisible: Boolean
) {
    // Only 0 selects the FAQ title; any other value, for example 1 or -1, shows the guide toggle
    // string.
    val title = if (toggleVersion == 0) {
        stringResource(R.string.caregiver_faq_title)
    } else {
        stringResource(R.string.caregiver_guide_toggle)
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the icon-and-title group all the width the trailing icon leaves, so
            // SpaceBetween pins that icon to the far end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = f9.e1_2.a(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = ColorPalette.accent
                )
                Text(
                    text = title,
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The trailing vector switches as compactVisible flips, and a null contentDescription
            // gives accessibility services no label for it.
            Icon(
                imageVector = if (compactVisible) f9.y0_2.a() else f9.z0_2.a(),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = ColorPalette.accent
            )
        }

        // When compactVisible turns false, the list animates out and leaves composition once the
        // exit animation ends.
        AnimatedVisibility(visible = compactVisible) {
            // toggleVersion is passed through unchanged as the list's kind.
            GuideListContent(items, toggleVersion)(this)
        }
    }
}
