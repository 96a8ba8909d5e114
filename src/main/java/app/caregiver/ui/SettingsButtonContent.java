/*
 * Renders one button chosen by mode, each wired to the same onClick. Mode 0 is a tonal chip with
 * the report title, 1 an add chip tinted with ColorPalette.accent, 2 a cancel button without an
 * icon, 3 a replay-onboarding button with a rounded replay icon, and any other mode an add chip
 * without that tint. Each branch first applies the skip check on the changed flags, then reads its
 * label through the given Composer, and returns the shared Unit.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.R;

import app.theme.ColorPalette;
import app.ui.StringResources;
import app.ui.SurfaceCardsKt;

public final class SettingsButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    /**
     * Mode comes first here, before onClick.
     */
    public SettingsButtonContent(int mode, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        this.mode = mode;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // The same Unit instance is returned from every path, whether skipped or not.
        Object unit = kotlin.Unit.INSTANCE;
        switch (mode) {

            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the changed flags are 2 and the composer is skipping,
                // the chip is not recomposed and its previous output stays.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                String title = StringResources.stringResource(composer, R.string.settings_report_title);
                // The value named colors is the ImageVector from f9.f1_2.a() and is passed as the
                // chip's fourth argument.
                androidx.compose.ui.graphics.vector.ImageVector colors = f9.f1_2.a();
                // Uses the same trailing 0 and 244 as the default branch; the two calls differ
                // only in title and icon.
                SurfaceCardsKt.showTonalChip(title, onClick, null, colors, 0L, 0L, 0.0f, false, composer, 0, 244);
                return unit;
            }

            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                String title2 = StringResources.stringResource(composer2, R.string.home_add_button);
                androidx.compose.ui.graphics.vector.ImageVector colors2 = f9.z_2.a();
                // The accent is passed as the fifth argument where the other chip branches pass
                // 0L, and the final int changes from 244 to 228 along with it.
                long accent = ColorPalette.accent;
                SurfaceCardsKt.showTonalChip(title2, onClick, null, colors2, accent, 0L, 0.0f, false, composer2, 0, 228);
                return unit;
            }

            case 2: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return unit;
                    }
                }
                // The only branch with no icon: the fourth argument is null and the last int is
                // 252.
                SurfaceCardsKt.showLabeledButton(StringResources.stringResource(composer3, R.string.action_cancel), onClick, null, null, 0L, 0L, 0.0f, false, composer3, 0, 252);
                return unit;
            }

            case 3: {
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl4 = (androidx.compose.runtime.Composer) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return unit;
                    }
                }
                String title3 = StringResources.stringResource(composer4, R.string.manual_replay_onboarding);
                // Reads the shared static cache, so after the first build every later composition,
                // in any instance, reuses the same ImageVector.
                androidx.compose.ui.graphics.vector.ImageVector icon = f9.w9_2.a;
                // Build the replay icon once and cache it
                if (icon == null) {
                    // The name string labels the vector; the remaining numbers are passed to the
                    // builder as given.
                    e3.e_2 builder = new e3.e_2("Rounded.Replay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    androidx.compose.ui.graphics.SolidColor brush = y2.SolidColorHistoryKt.o0_2(y2.t_2.b);
                    e3.g_2 pathBuilder = new e3.g_2(0);
                    pathBuilder.m(12.0f, 5.0f);
                    pathBuilder.r(2.21f);
                    pathBuilder.h(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f);
                    pathBuilder.l(-3.8f, 3.79f);
                    pathBuilder.h(-0.2f, 0.2f, -0.2f, 0.51f, 0.0f, 0.71f);
                    pathBuilder.l(3.79f, 3.79f);
                    pathBuilder.h(0.32f, 0.31f, 0.86f, 0.09f, 0.86f, -0.36f);
                    pathBuilder.r(7.0f);
                    pathBuilder.h(3.73f, 0.0f, 6.68f, 3.42f, 5.86f, 7.29f);
                    pathBuilder.h(-0.47f, 2.27f, -2.31f, 4.1f, -4.57f, 4.57f);
                    pathBuilder.h(-3.57f, 0.75f, -6.75f, -1.7f, -7.23f, -5.01f);
                    pathBuilder.h(-0.07f, -0.48f, -0.49f, -0.85f, -0.98f, -0.85f);
                    pathBuilder.h(-0.6f, 0.0f, -1.08f, 0.53f, -1.0f, 1.13f);
                    pathBuilder.h(0.62f, 4.39f, 4.8f, 7.64f, 9.53f, 6.72f);
                    pathBuilder.h(3.12f, -0.61f, 5.63f, -3.12f, 6.24f, -6.24f);
                    pathBuilder.g(20.84f, 9.48f, 16.94f, 5.0f, 12.0f, 5.0f);
                    pathBuilder.f();
                    // The finished path is added with the solid brush before the vector is built,
                    // so the icon consists of this single path.
                    e3.e_2.a(builder, pathBuilder.getG(), brush);
                    icon = builder.b();
                    // Writing the static field is what makes the null check above fail on later
                    // calls.
                    f9.w9_2.a = icon;
                }
                // Passes the same 244 as the report chip, with the replay icon as the fourth
                // argument.
                SurfaceCardsKt.showLabeledButton(title3, onClick, null, icon, 0L, 0L, 0.0f, false, composer4, 0, 244);
                return unit;
            }

            default: {
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl5 = (androidx.compose.runtime.Composer) composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return unit;
                    }
                }
                // Reuses mode 1's home_add_button label and f9.z_2.a() icon but leaves the color
                // at 0L. Any mode outside 0 to 3, including negatives, lands here.
                String title4 = StringResources.stringResource(composer5, R.string.home_add_button);
                androidx.compose.ui.graphics.vector.ImageVector colors3 = f9.z_2.a();
                SurfaceCardsKt.showTonalChip(title4, onClick, null, colors3, 0L, 0L, 0.0f, false, composer5, 0, 244);
                return unit;
            }
        }
    }
}
