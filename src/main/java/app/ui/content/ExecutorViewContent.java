/*
 * Supplies a composable body that remembers an ImageViewFactory built from the captured column
 * scope, executor, release flag, ready callback and lifecycle owner, then hands that factory, with
 * the modifier from layout c_2.c, to viewinterop a_2.b. The factory is rebuilt only when the
 * composer reports that one of those five inputs changed, or when the slot holds f2.l_2.a.
 * Recompositions with the same inputs therefore reuse one factory instance. Both branches do the
 * same work and differ only in their group key and in the variant number given to the factory.
 */
package app.ui.content;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hosts a view through a remembered factory. classId 0 or 1 is passed to ImageViewFactory as
 * its variant.
 */
public final class ExecutorViewContent implements Function2<Object, Object, Object> {
    /**
     * Any value other than 0 takes the second branch and builds variant 1.
     */
    public final int classId;
    public final ColumnScope $this_ImageViewContainer;
    public final ExecutorService $viewExecutor;
    /**
     * Shared with the factory and checked with changedInstance, so handing in a different
     * AtomicBoolean object forces a new factory even if its value is the same.
     */
    public final AtomicBoolean $released;
    public final Function1 $onViewReady;
    public final LifecycleOwner $viewLifecycleOwner;

    public ExecutorViewContent(ColumnScope imageViewContainer, ExecutorService executorService, AtomicBoolean atomicBoolean, Function1 onViewReady, LifecycleOwner viewLifecycleOwner, int i) {
        this.classId = i;
        this.$this_ImageViewContainer = imageViewContainer;
        this.$viewExecutor = executorService;
        this.$released = atomicBoolean;
        this.$onViewReady = onViewReady;
        this.$viewLifecycleOwner = viewLifecycleOwner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip path: when the two low bits of the changed value equal 2 (for example 6 & 3
                // = 2) and the composer allows skipping, the body emits nothing; a value such as 3
                // gives 3 and always runs the body.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
                Composer composerImpl2 = (Composer) composer;
                // The replace group scopes the remembered slot, so the rememberedValue lookup
                // below reads the value this branch stored.
                composerImpl2.startReplaceGroup(-546072675);
                // Plain | rather than || makes every changed call run, so each input is compared
                // and recorded on each pass; short-circuiting would leave later inputs unrecorded.
                boolean changed = composerImpl2.changed(this.$this_ImageViewContainer) | composerImpl2.changedInstance(this.$viewExecutor) | composerImpl2.changedInstance(this.$released) | composerImpl2.changed(this.$onViewReady) | composerImpl2.changedInstance(this.$viewLifecycleOwner);
                Object rememberedValue = composerImpl2.rememberedValue();
                // A new factory is made when any input differs or the slot still holds f2.l_2.a,
                // and it is stored so that the next pass can reuse it.
                if (changed || rememberedValue == f2.l_2.a) {
                    ImageViewFactory factory = new ImageViewFactory(this.$this_ImageViewContainer, this.$viewExecutor, this.$released, this.$onViewReady, this.$viewLifecycleOwner, 0);
                    composerImpl2.updateRememberedValue(factory);
                    rememberedValue = factory;
                }
                Function1 finalFactory = (Function1) rememberedValue;
                composerImpl2.endReplaceGroup();
                // The factory and modifier are passed with a null third argument and the fixed
                // flags value 48.
                androidx.compose.ui.viewinterop.a_2.b(finalFactory, fillElement, null, composerImpl2, 48);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = (Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                Modifier fillElement2 = androidx.compose.foundation.layout.c_2.c;
                Composer composerImpl4 = (Composer) composer2;
                // A distinct group key keeps this branch's remembered factory separate from the
                // one stored by case 0.
                composerImpl4.startReplaceGroup(-550196705);
                boolean changed2 = composerImpl4.changed(this.$this_ImageViewContainer) | composerImpl4.changedInstance(this.$viewExecutor) | composerImpl4.changedInstance(this.$released) | composerImpl4.changed(this.$onViewReady) | composerImpl4.changedInstance(this.$viewLifecycleOwner);
                Object rememberedValue2 = composerImpl4.rememberedValue();
                if (changed2 || rememberedValue2 == f2.l_2.a) {
                    ImageViewFactory factory2 = new ImageViewFactory(this.$this_ImageViewContainer, this.$viewExecutor, this.$released, this.$onViewReady, this.$viewLifecycleOwner, 1);
                    composerImpl4.updateRememberedValue(factory2);
                    rememberedValue2 = factory2;
                }
                Function1 finalFactory2 = (Function1) rememberedValue2;
                composerImpl4.endReplaceGroup();
                androidx.compose.ui.viewinterop.a_2.b(finalFactory2, fillElement2, null, composerImpl4, 48);
                return kotlin.Unit.INSTANCE;
        }
    }
}
