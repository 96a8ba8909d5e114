/*
 * Callback that launches the held ActivityResultLauncher with the android.permission.CAMERA string
 * and returns Unit. All three branches issue the same launch, so the variant value does not change
 * the behaviour.
 */
package app.ui.content;

import androidx.activity.result.ActivityResultLauncher;
import functions.Callback;
import kotlin.Unit;

public final class CameraPermissionRequest implements Callback {
    public final int variant;
    public final ActivityResultLauncher<String> launcher;

    @Override
    public final Object invoke() {
        switch (variant) {
            default: {
                this.launcher.launch("android.permission.CAMERA");
                break;
            }
            case 1: {
                this.launcher.launch("android.permission.CAMERA");
                break;
            }
            case 0: {
                this.launcher.launch("android.permission.CAMERA");
                break;
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * n is stored as variant, and any int is accepted.
     */
    public CameraPermissionRequest(ActivityResultLauncher<String> permissionLauncher, int n) {
        this.variant = n;
        this.launcher = permissionLauncher;
    }
}
