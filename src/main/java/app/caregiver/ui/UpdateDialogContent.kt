/*
 * Builds the button row for the update dialogs, with a layout set by which constructor was used.
 * The update constructor sets `kind` to 1 and stores a Context and an UpdateManifest. The confirm
 * constructor sets `kind` to 0 and stores title and subtitle strings in the same two loosely typed
 * fields. Each render path casts those fields back to what its constructor stored. The shared
 * state holders are passed to remembered click actions, and each recomposition recomputes enabled
 * flags and the choice of primary button from their current values.
 */
package app.caregiver.ui

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Security
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import actions.BoundAction
import app.caregiver.ui.UpdateInstallAction as UpdateDialogAction
import app.caregiver.ui.BooleanStateAction as StateAction
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.update.UpdateManifest
import app.ui.SecondaryButton as SecondaryActionButton
import app.ui.showLabeledButton as PrimaryActionButton
import kotlinx.coroutines.CoroutineScope
import theme.DownloadButtonColor
import theme.PermissionButtonColor
import app.di.AppContainer

/**
 * Button rows of the update modals.
 *
 * kind 0: confirm/cancel buttons, kind 1: permission or download button plus close.
 */
class UpdateDialogContent {
    /**
     * Never passed in; each constructor fixes it, 1 for the Context form and 0 for the title form.
     */
    val kind: Int
    val coordinator: AppContainer

    /**
     * Holds the Context when `kind` is 1 and the title String when `kind` is 0.
     */
    val contextOrTitle: Any
    val scope: CoroutineScope
    /**
     * Holds the nullable manifest when `kind` is 1 and the subtitle String when `kind` is 0.
     */
    val manifestOrSubtitle: Any?
    val permissionGranted: MutableState<Boolean>
    val downloadInProgress: MutableState<Boolean>
    /**
     * Star-projected because the two constructors accept differently typed holders here and in
     * `installState`.
     */
    val dismissState: MutableState<*>
    val closeState: MutableState<Boolean>
    /**
     * This is a MutableFloatState in the `kind` 1 form and a MutableState<Boolean> in the `kind` 0
     * form.
     */
    val installState: MutableState<*>

    constructor(
        context: Context,
        scope: CoroutineScope,
        manifest: UpdateManifest?,
        permissionGranted: MutableState<Boolean>,
        downloadInProgress: MutableState<Boolean>,
        dismissState: MutableState<*>,
        closeState: MutableState<Boolean>,
        installState: MutableFloatState,
        coordinator: AppContainer,
    ) {
        this.kind = 1

        this.coordinator = coordinator
        this.contextOrTitle = context
        this.scope = scope
        this.permissionGranted = permissionGranted
        this.downloadInProgress = downloadInProgress
        this.dismissState = dismissState
        this.closeState = closeState
        this.installState = installState
        this.manifestOrSubtitle = manifest
    }

    constructor(
        scope: CoroutineScope,
        permissionGranted: MutableState<Boolean>,
        downloadInProgress: MutableState<Boolean>,
        dismissState: MutableState<Boolean>,
        closeState: MutableState<Boolean>,
        installState: MutableState<Boolean>,
        title: String,
        subtitle: String,
        coordinator: AppContainer,
    ) {
        this.kind = 0

        this.scope = scope
        this.coordinator = coordinator
        this.contextOrTitle = title
        this.manifestOrSubtitle = subtitle
        this.permissionGranted = permissionGranted
        this.downloadInProgress = downloadInProgress
        this.dismissState = dismissState
        this.closeState = closeState
        this.installState = installState
    }

    @Composable
    operator fun invoke(modal: Any) {
        // Every `kind` other than 0 takes the update path.
        when (kind) {
            0 -> invokeConfirm()

            else -> invokeUpdate()
        }
    }

    @Composable
    private fun invokeConfirm() {
        val confirmText = stringResource(R.string.action_confirm)
        val icon = f9.m0_2.a()
        // The value is read during composition, so a change to it recomposes this row. The confirm
        // button is enabled only while `permissionGranted` is false.
        val enabled = !permissionGranted.component1()
        val title = contextOrTitle as String
        val subtitle = manifestOrSubtitle as String
        val onConfirm =
            remember(scope, coordinator, title, subtitle) {
                UpdateDialogAction(
                    scope,
                    downloadInProgress,
                    dismissState,
                    permissionGranted,
                    closeState,
                    installState,
                    title,
                    subtitle,
                    coordinator,
                )
            }
        PrimaryActionButton(text = confirmText, onClick = onConfirm, icon = icon, enabled = enabled)

        val cancelText = stringResource(R.string.action_cancel)
        // With no keys, the action is created once for this composition slot and keeps the first
        // `dismissState` it saw.
        val onCancel = remember { StateAction(12, dismissState) as () -> Unit }
        SecondaryActionButton(text = cancelText, onClick = onCancel)
    }

    @Composable
    private fun invokeUpdate() {
        val manifest = manifestOrSubtitle as UpdateManifest?
        val context = contextOrTitle as Context

        // Exactly one case applies in order. If permission is true, the permission button shows.
        // Otherwise, a manifest with no running download gives the download button. Otherwise, no
        // primary button shows. For example, a null manifest with permission false leaves only
        // Close.
        if (permissionGranted.component1()) {
            val permissionText = stringResource(R.string.update_open_permission_button)
            val onOpenPermission =
                remember(coordinator, context) {
                    BoundAction(coordinator, 15, context)
                }
            PrimaryActionButton(
                text = permissionText,
                onClick = onOpenPermission,
                icon = Icons.Rounded.Security,
                containerColor = PermissionButtonColor,
            )
        } else if (manifest != null && !downloadInProgress.component1()) {
            val downloadText = stringResource(R.string.update_download_install_button)
            val icon = f9.v0.a()
            val onDownload =
                remember(coordinator, context, scope, manifest) {
                    UpdateDialogAction(
                        context,
                        scope,
                        manifest,
                        permissionGranted,
                        downloadInProgress,
                        dismissState,
                        closeState,
                        installState as MutableFloatState,
                        coordinator,
                    )
                }
            PrimaryActionButton(
                text = downloadText,
                onClick = onDownload,
                icon = icon,
                containerColor = DownloadButtonColor,
            )
        }

        val closeText = stringResource(R.string.action_close)
        // Close stays disabled while a download is in progress and enables again once
        // `downloadInProgress` turns false.
        val enabled = !downloadInProgress.component1()
        // Created once per composition slot, so later changes to `closeState` as a field do not
        // replace this action.
        val onClose = remember { StateAction(21, closeState) as () -> Unit }
        SecondaryActionButton(text = closeText, onClick = onClose, enabled = enabled)
    }
}
