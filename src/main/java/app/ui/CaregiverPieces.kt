package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.caregiver.ui.AppDialog
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.content.PermissionModalContent
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/** The caregiver screen's dialogs: [title], [message] over the [content], then the [actions] in a column. */
@Composable
fun showActionDialog(
    title: String,
    onDismissRequest: () -> Unit,
    message: String,
    actions: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) = AppDialog(title, onDismissRequest, { Column(verticalArrangement = Arrangement.spacedBy(8.dp), content = actions) }) {
    Text(message)
    content()
}

/** The close button of a dialog. */
@Composable
fun DialogCloseButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.action_close)) }
}

/** A card in the caregiver screen's colours, outlined in [borderColor]. */
@Composable
fun showSurfaceCard(borderColor: Color, content: @Composable ColumnScope.() -> Unit) =
    ui.showSurfaceCard(ColorPalette.Card, borderColor, content)

/**
 * The QR scanner's body, PermissionModalContent 0: the camera button (CameraPermissionRequest) while
 * the camera is not allowed, then CameraX's preview (ExecutorViewContent 0: ImageViewFactory's
 * view, whose BarcodeAnalyzer binds the frames' analyzer ImageAnalysisListener, handing the first
 * code to [onDecode], once CameraX's provider is ready).
 */
@Composable
fun QrCameraScanner(
    hasPermission: Boolean,
    permissionLauncher: ActivityResultLauncher<String>,
    executor: ExecutorService,
    lifecycleOwner: LifecycleOwner,
    onDecode: (String) -> Unit,
) {
    val handled = remember { AtomicBoolean(false) }
    Column {
        PermissionModalContent(permissionLauncher, mutableStateOf(hasPermission), executor, handled, { code: Any? -> onDecode(code as String) }, lifecycleOwner, 0)
            .invoke(this, currentComposer, 0)
    }
}
