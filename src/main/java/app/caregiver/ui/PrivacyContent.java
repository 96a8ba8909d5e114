package app.caregiver.ui;

import app.di.AppContainer;

/**
 * Content callback that forwards the container and nine callbacks to SettingsScreen in field
 * order, with T(9) last. The order onFirst to onNinth must match SettingsScreen's parameters.
 */
public final class PrivacyContent implements ma.e_2 {
    public final AppContainer repository;
    public final ma.a_2 onFirst;
    public final ma.a_2 onSecond;
    public final ma.a_2 onThird;
    public final ma.a_2 onFourth;
    public final ma.a_2 onFifth;
    public final ma.a_2 onSixth;
    public final ma.a_2 onSeventh;
    public final ma.a_2 onEighth;
    public final ma.a_2 onNinth;

    public PrivacyContent(AppContainer appContainer, ma.a_2 callback, ma.a_2 callback2, ma.a_2 callback3, ma.a_2 callback4, ma.a_2 callback5, ma.a_2 callback6, ma.a_2 callback7, ma.a_2 callback8, ma.a_2 callback9, int i) {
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
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        int changed = f2.d_2.T(9);
        SettingsScreenKt.SettingsScreen(repository, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, onSeventh, onEighth, onNinth, composer, changed);
        return y9.p_2.a;
    }
}
