package com.jalrolio.midosisoffline.alarm;

import material.LocalTypography;
import material.TextHolder;
import material.Typography;

import com.jalrolio.midosisoffline.R;

import app.worker.Composer;
import app.worker.CompositionLocal;
import app.worker.ComposerImpl;

import app.ui.StringResourcesKt;

import functions.Function2;

import ui.ModifierCompanion;

import theme.ColorPalette;

import base.Unit;

import text.TextStyle;

final class AlarmBadgeLambda implements Function2 {
    public static final AlarmBadgeLambda INSTANCE = new AlarmBadgeLambda();

    public AlarmBadgeLambda() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The generic entry point unboxes the second argument as an int before passing it on. It
        // always returns Unit.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Nothing changed since the last composition: let the composer skip this group.
        if ((i & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return;
        }
        // The text is looked up through the composer, so it follows the current resource
        // configuration.
        String string = StringResourcesKt.getString(composer, R.string.alarm_screen_badge);
        CompositionLocal typographyLocal = LocalTypography.local;
        // The text style comes from the typography in the enclosing composition, not from a fixed
        // value.
        TextStyle value = ((Typography) ((ComposerImpl) composer).consume(typographyLocal)).textStyle;
        long color = ColorPalette.textColor;

        TextHolder.text(string, androidx.compose.foundation.layout.a_2.f(ModifierCompanion.INSTANCE, 20, 10), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, value, composer, 432, 0, 65528);
    }
}
