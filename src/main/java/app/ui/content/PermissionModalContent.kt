/*
 * Renders one of two states depending on permissionGranted. Without the permission, it shows a
 * primary button labeled from resources. Its click handler is a remembered CameraPermissionRequest
 * built around the launcher. With the permission, it shows a bordered, rounded h3_2 container
 * whose content is an ExecutorViewContent carrying the scope, executor, requesting flag, close
 * callback and lifecycle owner. kind selects one of two sets of integer keys and the variant
 * number given to each created object: 0 or 2 for the request, 0 or 1 for the view content.
 */
package app.ui.content

import app.ui.UiComponentsKt
import app.ui.theme.AppColors
import c2.h3_2
import com.jalrolio.midosisoffline.R
import f2.*
import f9.r9_2
import app.ui.j9_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class PermissionModalContent(
    @JvmField val activityLauncher: androidx.activity.result.ActivityResultLauncher<String>,
    @JvmField val permissionGranted: MutableState<Boolean>,
    @JvmField val executor: ExecutorService,
    @JvmField val requesting: AtomicBoolean,
    @JvmField val onClose: ma.c_2,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val kind: Int,
) : ma.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as q1.t_2
        val composer = p2 as f2.m_2
        val changedFlags = (p3 as Number).toInt()
        // When bits 2 and 4 are both clear, bit 4 is added if f(scope) is true and bit 2
        // otherwise. For example, changedFlags 16 becomes 20 or 18.
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if ((composer as f2.q_2).f(scope)) 4 else 2)
        } else {
            changedFlags
        }
        // Both variants share this layout and differ only in group keys and the variants they create.
        val first = kind == 0
        // Continuing that example, 18 and 0x13 is 18, so x() decides. 20 and 0x13 is 16, so the
        // content is always built.
        if ((dirty and 0x13) == 18 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
        } else if (!(permissionGranted.value as Boolean)) {
            val composerImpl = composer as f2.q_2
            composerImpl.Q(if (first) 850953166 else 682527014)
            val label = j9_2.b(composerImpl, R.string.add_camera_permission_button)
            val icon = r9_2.a()
            composerImpl.Q(if (first) 2105666011 else -393619069)
            val launcher = activityLauncher
            val launcherChanged = composerImpl.h(launcher)
            var remembered = composerImpl.G()
            // A new CameraPermissionRequest is built only when h reports a changed launcher or G()
            // returns f2.l_2.a. Otherwise the object from G() is reused, so the click handler
            // keeps its identity across calls.
            if (launcherChanged || remembered === f2.l_2.a) {
                remembered = CameraPermissionRequest(launcher, if (first) 0 else 2)
                composerImpl.a0(remembered)
            }
            val onClick = remembered as ma.a_2
            composerImpl.p(false)
            UiComponentsKt.primaryButton(label, onClick, null, icon, 0L, 0L, 0.0f, false, composerImpl, 0, 244)
            // The two p(false) calls match the two Q calls, the inner one first.
            composerImpl.p(false)
        } else {
            val composerImpl = composer as f2.q_2
            composerImpl.Q(if (first) 851338713 else 682903447)
            val modifier = androidx.compose.foundation.layout.a_2.b(
                androidx.compose.foundation.layout.c_2.b(r2.l_2.g, 1.0f),
                1.0f
            )
            // The shape from t1.e_2.a(18f) and a 2f accent border style the container. n2.f_2.b
            // wraps its content under a key that depends on kind.
            val shape = t1.e_2.a(18f)
            val border = g9.z_2.a(2f, AppColors.accent)
            h3_2.a(
                modifier,
                shape,
                0L,
                0L,
                0.0f,
                0.0f,
                border,
                n2.f_2.b(
                    if (first) -1113565415 else -388282598,
                    ExecutorViewContent(scope, executor, requesting, onClose, lifecycleOwner, if (first) 0 else 1),
                    composerImpl
                ),
                composerImpl,
                12582918,
                60
            )
            composerImpl.p(false)
        }
        return Unit
    }
}
