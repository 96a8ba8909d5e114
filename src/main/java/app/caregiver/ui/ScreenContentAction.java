package app.caregiver.ui;

import app.di.AppContainer;
import app.ui.HistoryScreens;

/**
 * Two-argument content callback. It renders one screen with the stored container and three
 * actions. Mode 0 shows historyScreen and any other mode shows ProfilesScreen. Both pass T(9) as
 * the last argument.
 */
public final class ScreenContentAction implements ma.e_2 {
    public final int mode;
    public final AppContainer repository;
    public final ma.a_2 firstAction;
    public final ma.a_2 secondAction;
    public final ma.a_2 thirdAction;

    public ScreenContentAction(AppContainer repository, ma.a_2 firstAction, ma.a_2 secondAction, ma.a_2 thirdAction, int i, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {

            case 0: {
                // If the second argument is not a Number, the cast below throws
                // ClassCastException.
                f2.m_2 composer = (f2.m_2) obj;
                ((Number) obj2).intValue();
                int changed = f2.d_2.T(9);
                HistoryScreens.historyScreen(repository, firstAction, secondAction, thirdAction, composer, changed);
                return y9.p_2.a;
            }

            default: {
                f2.m_2 composer2 = (f2.m_2) obj;
                ((Number) obj2).intValue();
                int changed2 = f2.d_2.T(9);
                DataToolsScreens.ProfilesScreen(repository, firstAction, secondAction, thirdAction, composer2, changed2);
                return y9.p_2.a;
            }
        }
    }
}
