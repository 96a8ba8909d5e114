package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.di.AppContainer
import theme.BrandColor
import theme.BrandSurface
import theme.MutedColor
import theme.MutedSurface
import theme.PriceAccent
import theme.TextPrimary
import theme.TextSecondary
import ui.showSurfaceCard

/** On entering the paywall: the trial is evaluated again on this device's clock, a stored licence revalidated. */
internal suspend fun PaywallEffect(container: AppContainer) {
    container.trialManager.evaluateLocal()
    container.licenseManager.revalidateSilently()
}

/** One pass on offer (PaywallButton): its [pill] above the title when given, price, devices, description and the buy button. */
@Composable
internal fun PaywallPackageButton(title: String, price: String, badge: String, description: String, cta: String, pill: String?, primary: Boolean, enabled: Boolean, action: () -> Unit) =
    PaywallButton(title, price, badge, description, cta, pill, primary, enabled, action)

/** One thing pro brings: its icon, title and description (PaywallMessage). */
@Composable
internal fun PaywallPerk(icon: ImageVector, title: String, description: String) = PaywallMessage(icon, title, description)
