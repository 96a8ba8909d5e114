/*
 * Renders one of two screens with the same container and three callbacks: mode 0 shows
 * HistoryScreens.historyScreen and any other mode shows DataToolsScreens.ProfilesScreen. In both
 * cases the Integer argument is unboxed and ignored, and the flags come from
 * f2.RestartFlags.update(9).
 */
package app.caregiver.ui;

import app.di.AppContainer;
import app.ui.HistoryScreens;

public final class ScreenContentAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final AppContainer repository;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> firstAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> secondAction;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> thirdAction;

    /**
     * The fifth int is not stored; mode is the sixth parameter.
     */
    public ScreenContentAction(AppContainer repository, kotlin.jvm.functions.Function0<kotlin.Unit> firstAction, kotlin.jvm.functions.Function0<kotlin.Unit> secondAction, kotlin.jvm.functions.Function0<kotlin.Unit> thirdAction, int i, int mode) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed = f2.RestartFlags.update(9);
                // Callbacks are passed positionally, so firstAction through thirdAction fill the
                // same three slots in either screen.
                HistoryScreens.historyScreen(repository, firstAction, secondAction, thirdAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = f2.RestartFlags.update(9);
                // Any nonzero mode, including negative values, renders this screen.
                DataToolsScreens.ProfilesScreen(repository, firstAction, secondAction, thirdAction, composer2, changed2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
