/*
 * Draws the alarm screen badge as a Compose content function. When the call is not skipped, the
 * one shared instance loads the badge text from string resources. It also takes the theme's large
 * label style and the palette text color, then passes all three to TextHolder.text with a modifier
 * built from 20 and 10.
 */
package com.jalrolio.midosisoffline.alarm;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import material.TextHolder;

import com.jalrolio.midosisoffline.R;

import app.ui.theme.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AlarmBadgeLambda implements Function2 {
    public static final AlarmBadgeLambda INSTANCE = new AlarmBadgeLambda();

    public AlarmBadgeLambda() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the composer and change flags for the typed overload, then returns Unit because
        // Function2 must return a value.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: let the composer skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        String string = StringResources_androidKt.stringResource(R.string.alarm_screen_badge, composer, 0);
        TextStyle value = MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge();
        long color = ColorPalette.getTextColor();

        TextHolder.text(string, androidx.compose.foundation.layout.a_2.f(Modifier.Companion, 20, 10), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, value, composer, 432, 0, 65528);
    }
}
