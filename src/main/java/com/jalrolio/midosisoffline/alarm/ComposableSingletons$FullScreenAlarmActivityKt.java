/*
 * Keeps one composable lambda wrapping AlarmBadgeLambda, built once at class load with a fixed
 * key, so every caller of the getter shares it.
 */
package com.jalrolio.midosisoffline.alarm;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FullScreenAlarmActivityKt {
    public static final ComposableSingletons$FullScreenAlarmActivityKt INSTANCE = new ComposableSingletons$FullScreenAlarmActivityKt();
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1517428831, false, AlarmBadgeLambda.INSTANCE);

    public final Function2 getLambda_1$app_directRelease() {
        return lambda_1;
    }
}
