/*
 * Bundles four UI click handlers into one Function0, picked by variant. Variant 0 gives shutter
 * sound and vibration feedback and then has CameraX save a JPEG to the cache directory. Variant 1
 * submits the current string of a state in SubmitValueCoroutine, and variant 2 launches
 * DriveAuthCoroutine for an activity. Variant 3 resets a group of states and relaunches
 * CaregiverScreenLoader. Each constructor fixes the variant and stores its arguments in the same
 * shared fields, so what a field holds depends on the variant, and invoke casts each field back to
 * the type that variant's constructor stored.
 */
package app.caregiver.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.di.AppContainer;
import app.feedback.ShutterFeedback;
import app.haptics.VibrationHelper;
import app.ui.PermissionChecker;

import java.io.File;

public final class CaptureAction implements kotlin.jvm.functions.Function0 {
    // 0: take a picture, 1: submit a value, 2: start auth from an activity, 3: reset and reload
    public final int variant;

    /**
     * Variant 0 holds the ShutterFeedback, variants 1 and 3 the CoroutineScope, and variant 2 the
     * Activity, which may be null.
     */
    public final Object primary;

    /**
     * Variant 0 holds the ImageCapture, 1 the AppContainer, 2 the CoroutineScope, and 3 a state
     * that is cleared to null and handed to CaregiverScreenLoader.
     */
    public final Object secondary;

    /**
     * Variant 0 holds the result state for ImageSavedCallback, 1 a state passed to
     * SubmitValueCoroutine, 2 the AppContainer, and 3 a state that invoke clears to null.
     */
    public final Object extra;

    /**
     * Holds a Context in variants 0 to 2; in variant 3 it holds a state that invoke sets to false.
     */
    public final Object contextOrState;

    /**
     * Variants 0 and 3 set it to true; variant 1 reads the submitted string from it.
     */
    public final androidx.compose.runtime.MutableState primaryState;

    /**
     * Variant 0 holds the Function4 for ImageSavedCallback, 1 a state for SubmitValueCoroutine, 2
     * the ActivityResultLauncher, and 3 the AppContainer.
     */
    public final Object handler;

    /**
     * In variant 0 this holds the packed preview size; variant 1 sets it to false, and variant 3
     * sets it to true and hands it to the loader.
     */
    public final androidx.compose.runtime.MutableState secondaryState;

    public final androidx.compose.runtime.MutableState tertiaryState;

    /**
     * Variant 2 constructor; the activity is stored without a null check because invoke tests it.
     */
    public CaptureAction(Activity activity, kotlinx.coroutines.CoroutineScope scope, AppContainer container, Context context, androidx.compose.runtime.MutableState primaryState, androidx.activity.result.ActivityResultLauncher launcher, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState) {
        this.variant = 2;
        this.primary = activity;
        this.secondary = scope;
        this.extra = container;
        this.contextOrState = context;
        this.primaryState = primaryState;
        this.handler = launcher;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ShutterFeedback shutterFeedback = (ShutterFeedback) this.primary;
                Context context = (Context) this.contextOrState;
                androidx.camera.core.ImageCapture imageCapture = (androidx.camera.core.ImageCapture) this.secondary;
                kotlin.jvm.functions.Function4 onImageSaved = (kotlin.jvm.functions.Function4) this.handler;
                androidx.compose.runtime.MutableState resultState = (androidx.compose.runtime.MutableState) this.extra;
                // Raised before any feedback or I/O so the flag is on for the whole capture; the
                // same state also goes to ImageSavedCallback.
                this.primaryState.setValue(Boolean.TRUE);
                if (!shutterFeedback.silenced) {
                    Object ringerResult;
                    // A throwing AudioManager becomes a failure result rather than aborting the
                    // capture; a null AudioManager gives null, and both cases skip the sound.
                    try {
                        AudioManager audioManager = shutterFeedback.audioManager;
                        ringerResult = audioManager != null ? Integer.valueOf(audioManager.getRingerMode()) : null;
                    } catch (Throwable th) {
                        ringerResult = kotlin.ResultKt.createFailure(th);
                    }
                    // A failure result counts as no ringer mode.
                    Integer ringerMode = (Integer) (ringerResult instanceof kotlin.Result.Failure ? null : ringerResult);
                    // The shutter sound plays only in normal ringer mode
                    if (ringerMode != null && ringerMode.intValue() == 2) {
                        // Every failure while loading or playing the sound is caught and its
                        // wrapped result dropped, so the photo is still taken.
                        try {
                            MediaActionSound sound;
                            if (shutterFeedback.silenced) {
                                sound = null;
                            } else {
                                sound = shutterFeedback.shutterSound;
                                // The sound object is made once and cached on shutterFeedback so
                                // later captures reuse it; if construction or load throws, null is
                                // cached and the next capture tries again.
                                if (sound == null) {
                                    Object loadResult;
                                    try {
                                        MediaActionSound newSound = new MediaActionSound();
                                        loadResult = newSound;
                                        newSound.load(0);
                                    } catch (Throwable th) {
                                        loadResult = kotlin.ResultKt.createFailure(th);
                                    }
                                    sound = (MediaActionSound) (loadResult instanceof kotlin.Result.Failure ? null : loadResult);
                                    shutterFeedback.shutterSound = sound;
                                }
                            }
                            if (sound != null) {
                                sound.play(0);
                            }
                        } catch (Throwable th) {
                            kotlin.ResultKt.createFailure(th);
                        }
                    }
                }
                Vibrator vibrator;
                // Vibration does not depend on the ringer mode, only on feedback not being
                // silenced and a vibrator being present.
                if (!shutterFeedback.silenced && (vibrator = shutterFeedback.vibrator) != null) {
                    Object hasVibratorResult;
                    try {
                        hasVibratorResult = Boolean.valueOf(vibrator.hasVibrator());
                    } catch (Throwable th) {
                        hasVibratorResult = kotlin.ResultKt.createFailure(th);
                    }
                    // A throwing hasVibrator counts as false, so no vibration is attempted.
                    if (((Boolean) (hasVibratorResult instanceof kotlin.Result.Failure ? Boolean.FALSE : hasVibratorResult)).booleanValue()) {
                        try {
                            // API 29 and newer use VibrationHelper.clickEffect; older levels get a
                            // 35 ms one-shot at VibrationEffect's default amplitude (-1).
                            if (Build.VERSION.SDK_INT >= 29) {
                                vibrator.vibrate(VibrationHelper.clickEffect());
                            } else {
                                vibrator.vibrate(VibrationEffect.createOneShot(35L, -1));
                            }
                        } catch (Throwable th) {
                            kotlin.ResultKt.createFailure(th);
                        }
                    }
                }
                // The name carries the current time in milliseconds, so captures made in different
                // milliseconds get separate files.
                File file = new File(context.getCacheDir(), "box_capture_" + System.currentTimeMillis() + ".jpg");
                androidx.camera.core.ImageCapture.OutputFileOptions outputOptions = new androidx.camera.core.ImageCapture.OutputFileOptions.Builder(file).build();
                androidx.compose.runtime.State sizeState = this.secondaryState;
                // Width is packed in the high 32 bits, height in the low 32 bits
                int width = (int) (ImageSavedCallbackKt.packedSize(sizeState.getValue()) >> 32);
                // Example: a packed value of (1080 << 32) | 1920 gives width 1080 and height 1920;
                // the mask keeps only the low 32 bits.
                int height = (int) (ImageSavedCallbackKt.packedSize(sizeState.getValue()) & 4294967295L);
                // The rectangle is the size inset by 8% on each side, e.g. 1000 x 2000 gives left
                // 80, top 160, right 920, bottom 1840; a width or height of zero or less passes
                // null.
                RectF rectF = (width <= 0 || height <= 0) ? null : new RectF(width * 0.08f, height * 0.08f, width * 0.92f, height * 0.92f);
                // The saved-image callback runs on the executor from PermissionChecker.executorFor
                // and gets the file, size, rectangle and three states.
                imageCapture.takePicture(outputOptions, PermissionChecker.executorFor(context), new ImageSavedCallback(onImageSaved, file, width, height, rectF, this.tertiaryState, resultState, this.primaryState));
                return unit;
            case 1:
                kotlinx.coroutines.CoroutineScope submitScope = (kotlinx.coroutines.CoroutineScope) this.primary;
                AppContainer submitContainer = (AppContainer) this.secondary;
                Context submitContext = (Context) this.contextOrState;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState handlerState = (androidx.compose.runtime.MutableState) this.handler;
                androidx.compose.runtime.MutableState valueState = this.primaryState;
                // The string is read when the click happens, so later edits to the state do not
                // reach the coroutine.
                String value = (String) valueState.getValue();
                this.secondaryState.setValue(Boolean.FALSE);
                kotlinx.coroutines.BuildersKt.launch(submitScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitValueCoroutine(submitContainer, value, submitContext, this.tertiaryState, extraState, handlerState, valueState));
                return unit;
            case 2:
                Activity activity = (Activity) this.primary;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.secondary;
                AppContainer appContainer = (AppContainer) this.extra;
                Context context2 = (Context) this.contextOrState;
                androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) this.handler;
                // With no activity the click does nothing and no state changes.
                if (activity == null) {
                    return unit;
                }
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DriveAuthCoroutine(appContainer, activity, context2, this.primaryState, launcher, this.secondaryState, this.tertiaryState));
                return unit;
            default:
                kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) this.primary;
                androidx.compose.runtime.MutableState clearedState = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState flagState = (androidx.compose.runtime.MutableState) this.contextOrState;
                androidx.compose.runtime.MutableState loadedState = (androidx.compose.runtime.MutableState) this.secondary;
                AppContainer appContainer2 = (AppContainer) this.handler;
                // All resets happen synchronously before the loader launches, so the UI shows the
                // cleared values at once; loadedState and secondaryState go to the loader.
                this.primaryState.setValue(Boolean.TRUE);
                this.secondaryState.setValue(Boolean.TRUE);
                this.tertiaryState.setValue(Boolean.FALSE);
                clearedState.setValue(null);
                flagState.setValue(Boolean.FALSE);
                loadedState.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(coroutineScope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CaregiverScreenLoader(appContainer2, loadedState, this.secondaryState, null, 4));
                return unit;
        }
    }

    /**
     * Variant 1 constructor; scope and container land in primary and secondary.
     */
    public CaptureAction(Context context, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState, androidx.compose.runtime.MutableState extraState, androidx.compose.runtime.MutableState handlerState, AppContainer container) {
        this.variant = 1;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.primary = scope;
        this.secondary = container;
        this.contextOrState = context;
        this.tertiaryState = tertiaryState;
        this.extra = extraState;
        this.handler = handlerState;
    }

    /**
     * Variant 3 constructor; the argument order differs from the field order, e.g. loadedState
     * goes to secondary and container to handler.
     */
    public CaptureAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState, androidx.compose.runtime.MutableState clearedState, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState loadedState, AppContainer container) {
        this.variant = 3;
        this.primary = scope;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.extra = clearedState;
        this.contextOrState = flagState;
        this.secondary = loadedState;
        this.handler = container;
    }

    /**
     * Variant 0 constructor; sizeState must hold a value that ImageSavedCallbackKt.packedSize
     * accepts.
     */
    public CaptureAction(ShutterFeedback shutterFeedback, Context context, androidx.camera.core.ImageCapture imageCapture, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState sizeState, kotlin.jvm.functions.Function4 onImageSaved, androidx.compose.runtime.MutableState tertiaryState, androidx.compose.runtime.MutableState resultState) {
        this.variant = 0;
        this.primary = shutterFeedback;
        this.contextOrState = context;
        this.secondary = imageCapture;
        this.primaryState = primaryState;
        this.secondaryState = sizeState;
        this.handler = onImageSaved;
        this.tertiaryState = tertiaryState;
        this.extra = resultState;
    }
}
