/*
 * Holds the app container and nine callbacks and, on invoke, renders
 * SettingsScreenKt.SettingsScreen with them and the given Composer. The Integer argument is
 * unboxed and ignored, and the screen always receives flags from updateChangedFlags(9).
 */
package app.caregiver.ui;

import app.di.AppContainer;

public final class PrivacyContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppContainer repository;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function0 onThird;
    public final kotlin.jvm.functions.Function0 onFourth;
    public final kotlin.jvm.functions.Function0 onFifth;
    public final kotlin.jvm.functions.Function0 onSixth;
    public final kotlin.jvm.functions.Function0 onSeventh;
    public final kotlin.jvm.functions.Function0 onEighth;
    public final kotlin.jvm.functions.Function0 onNinth;

    /**
     * The trailing int is not stored. callback through callback9 become onFirst through onNinth in
     * that order.
     */
    public PrivacyContent(AppContainer appContainer, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, kotlin.jvm.functions.Function0 callback5, kotlin.jvm.functions.Function0 callback6, kotlin.jvm.functions.Function0 callback7, kotlin.jvm.functions.Function0 callback8, kotlin.jvm.functions.Function0 callback9, int i) {
        this.repository = appContainer;
        this.onFirst = callback;
        this.onSecond = callback2;
        this.onThird = callback3;
        this.onFourth = callback4;
        this.onFifth = callback5;
        this.onSixth = callback6;
        this.onSeventh = callback7;
        this.onEighth = callback8;
        this.onNinth = callback9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
        // The nine callbacks go out positionally in constructor order, so reordering either list
        // changes which SettingsScreen parameter each callback fills.
        SettingsScreenKt.SettingsScreen(repository, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, onSeventh, onEighth, onNinth, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
