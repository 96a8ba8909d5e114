package com.jalrolio.midosisoffline.alarm;

import functions.Function2;

import composition.ComposableLambda;

public final class ComposableSingletons$FullScreenAlarmActivityKt {
    public static final ComposableSingletons$FullScreenAlarmActivityKt INSTANCE = new ComposableSingletons$FullScreenAlarmActivityKt();
    /**
     * This lambda is built once and shared, so every caller gets the same instance. The integer is
     * its fixed key.
     */
    public static Function2 lambda_1 = new ComposableLambda(-1517428831, AlarmBadgeLambda.INSTANCE, false);

    public final Function2 getLambda_1$app_directRelease() {
        return lambda_1;
    }
}
