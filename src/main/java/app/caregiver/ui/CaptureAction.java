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

/**
 * Four actions share these fields. Each constructor puts different types in primary, secondary,
 * extra, contextOrState and handler, and invoke casts them back by variant. Constructor and case
 * must agree.
 */
public final class CaptureAction implements ma.a_2 {
    // 0: take a picture, 1: submit a value, 2: start auth from an activity, 3: reset and reload
    public final int variant;

    public final Object primary;

    public final Object secondary;

    public final Object extra;

    public final Object contextOrState;

    public final f2.a1_2 primaryState;

    public final Object handler;

    public final f2.a1_2 secondaryState;

    public final f2.a1_2 tertiaryState;

    public CaptureAction(Activity activity, cb.c_2 scope, AppContainer container, Context context, f2.a1_2 primaryState, d.j launcher, f2.a1_2 secondaryState, f2.a1_2 tertiaryState) {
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
        Object unit = y9.p_2.a;
        switch (this.variant) {
            case 0:
                ShutterFeedback shutterFeedback = (ShutterFeedback) this.primary;
                Context context = (Context) this.contextOrState;
                h0.w0_2 imageCapture = (h0.w0_2) this.secondary;
                ma.g_2 onImageSaved = (ma.g_2) this.handler;
                f2.a1_2 resultState = (f2.a1_2) this.extra;
                // This is set before feedback and capture start, and ImageSavedCallback receives
                // the same state.
                this.primaryState.setValue(Boolean.TRUE);
                if (!shutterFeedback.silenced) {
                    Object ringerResult;
                    try {
                        AudioManager audioManager = shutterFeedback.audioManager;
                        // A missing audio manager and a throw from getRingerMode both end as a
                        // null ringer mode, which skips the sound.
                        ringerResult = audioManager != null ? Integer.valueOf(audioManager.getRingerMode()) : null;
                    } catch (Throwable th) {
                        ringerResult = h9.n1_2.a(th);
                    }
                    // A y9.j result counts as no ringer mode.
                    Integer ringerMode = (Integer) (ringerResult instanceof y9.j ? null : ringerResult);
                    // The shutter sound plays only in normal ringer mode
                    if (ringerMode != null && ringerMode.intValue() == 2) {
                        try {
                            MediaActionSound sound;
                            if (shutterFeedback.silenced) {
                                sound = null;
                            } else {
                                sound = shutterFeedback.shutterSound;
                                // The sound is created and loaded once, then cached on
                                // shutterFeedback. If that throws, null is cached, so a later
                                // capture tries again.
                                if (sound == null) {
                                    Object loadResult;
                                    try {
                                        MediaActionSound newSound = new MediaActionSound();
                                        loadResult = newSound;
                                        newSound.load(0);
                                    } catch (Throwable th) {
                                        loadResult = h9.n1_2.a(th);
                                    }
                                    sound = (MediaActionSound) (loadResult instanceof y9.j ? null : loadResult);
                                    shutterFeedback.shutterSound = sound;
                                }
                            }
                            if (sound != null) {
                                sound.play(0);
                            }
                        } catch (Throwable th) {
                            h9.n1_2.a(th);
                        }
                    }
                }
                Vibrator vibrator;
                if (!shutterFeedback.silenced && (vibrator = shutterFeedback.vibrator) != null) {
                    Object hasVibratorResult;
                    try {
                        hasVibratorResult = Boolean.valueOf(vibrator.hasVibrator());
                    } catch (Throwable th) {
                        hasVibratorResult = h9.n1_2.a(th);
                    }
                    // A throw from hasVibrator counts as no vibrator.
                    if (((Boolean) (hasVibratorResult instanceof y9.j ? Boolean.FALSE : hasVibratorResult)).booleanValue()) {
                        try {
                            // API 29 and up uses VibrationHelper.clickEffect(). Older versions
                            // fall back to a 35 ms one-shot at default amplitude (-1).
                            if (Build.VERSION.SDK_INT >= 29) {
                                vibrator.vibrate(VibrationHelper.clickEffect());
                            } else {
                                vibrator.vibrate(VibrationEffect.createOneShot(35L, -1));
                            }
                        } catch (Throwable th) {
                            h9.n1_2.a(th);
                        }
                    }
                }
                // The millisecond timestamp keeps capture files apart in the cache dir. Two
                // captures in the same millisecond would share a name.
                File file = new File(context.getCacheDir(), "box_capture_" + System.currentTimeMillis() + ".jpg");
                h0.c0_2 outputOptions = new h0.c0_2(file);
                f2.n2_2 sizeState = this.secondaryState;
                // Width is packed in the high 32 bits, height in the low 32 bits
                int width = (int) (((l4.j) sizeState.getValue()).a >> 32);
                int height = (int) (((l4.j) sizeState.getValue()).a & 4294967295L);
                // Trims 8% from each side. For example, 1000x800 gives (80, 64, 920, 736). A zero
                // or negative size passes a null rect on.
                RectF rectF = (width <= 0 || height <= 0) ? null : new RectF(width * 0.08f, height * 0.08f, width * 0.92f, height * 0.92f);
                imageCapture.J(outputOptions, PermissionChecker.executorFor(context), new ImageSavedCallback(onImageSaved, file, width, height, rectF, this.tertiaryState, resultState, this.primaryState));
                return unit;
            case 1:
                cb.c_2 submitScope = (cb.c_2) this.primary;
                AppContainer submitContainer = (AppContainer) this.secondary;
                Context submitContext = (Context) this.contextOrState;
                f2.a1_2 extraState = (f2.a1_2) this.extra;
                f2.a1_2 handlerState = (f2.a1_2) this.handler;
                f2.a1_2 valueState = this.primaryState;
                // The value is read here, before the coroutine starts, so later edits to
                // valueState do not change what is submitted.
                String value = (String) valueState.getValue();
                // This is cleared at once, before the submit coroutine runs.
                this.secondaryState.setValue(Boolean.FALSE);
                xa.b0_2.x(submitScope, null, null, new SubmitValueCoroutine(submitContainer, value, submitContext, this.tertiaryState, extraState, handlerState, valueState, null), 3);
                return unit;
            case 2:
                Activity activity = (Activity) this.primary;
                cb.c_2 coroutineScope = (cb.c_2) this.secondary;
                AppContainer appContainer = (AppContainer) this.extra;
                Context context2 = (Context) this.contextOrState;
                d.j launcher = (d.j) this.handler;
                // Without an activity nothing is launched and no state changes.
                if (activity == null) {
                    return unit;
                }
                xa.b0_2.x(coroutineScope, null, null, new DriveAuthCoroutine(appContainer, activity, context2, this.primaryState, launcher, this.secondaryState, this.tertiaryState, null), 3);
                return unit;
            default:
                cb.c_2 coroutineScope2 = (cb.c_2) this.primary;
                f2.a1_2 clearedState = (f2.a1_2) this.extra;
                f2.a1_2 flagState = (f2.a1_2) this.contextOrState;
                f2.a1_2 loadedState = (f2.a1_2) this.secondary;
                AppContainer appContainer2 = (AppContainer) this.handler;
                // All states are reset at once, before the loader starts, so the screen shows the
                // cleared values while loading. The loader receives secondaryState, which is set
                // to true here.
                this.primaryState.setValue(Boolean.TRUE);
                this.secondaryState.setValue(Boolean.TRUE);
                this.tertiaryState.setValue(Boolean.FALSE);
                clearedState.setValue(null);
                flagState.setValue(Boolean.FALSE);
                loadedState.setValue(null);
                xa.b0_2.x(coroutineScope2, null, null, new CaregiverScreenLoader(appContainer2, loadedState, this.secondaryState, null, 4), 3);
                return unit;
        }
    }

    public CaptureAction(Context context, cb.c_2 scope, f2.a1_2 primaryState, f2.a1_2 secondaryState, f2.a1_2 tertiaryState, f2.a1_2 extraState, f2.a1_2 handlerState, AppContainer container) {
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

    public CaptureAction(cb.c_2 scope, f2.a1_2 primaryState, f2.a1_2 secondaryState, f2.a1_2 tertiaryState, f2.a1_2 clearedState, f2.a1_2 flagState, f2.a1_2 loadedState, AppContainer container) {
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

    public CaptureAction(ShutterFeedback shutterFeedback, Context context, h0.w0_2 imageCapture, f2.a1_2 primaryState, f2.a1_2 sizeState, ma.g_2 onImageSaved, f2.a1_2 tertiaryState, f2.a1_2 resultState) {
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
