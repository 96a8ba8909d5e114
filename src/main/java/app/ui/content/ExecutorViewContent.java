package app.ui.content;

import androidx.compose.foundation.layout.FillElement;

import app.worker.m_2;
import app.worker.q_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hosts a view through a remembered factory. classId 0 or 1 is passed to ExecutorViewFactory as
 * its variant.
 */
public final class ExecutorViewContent implements ma.e_2 {
    public final int classId;
    public final q1.t_2 $this_ImageViewContainer;
    public final ExecutorService $viewExecutor;
    public final AtomicBoolean $released;
    public final ma.c_2 $onViewReady;
    public final androidx.lifecycle.v_2 $viewLifecycleOwner;

    public ExecutorViewContent(q1.t_2 imageViewContainer, ExecutorService executorService, AtomicBoolean atomicBoolean, ma.c_2 onViewReady, androidx.lifecycle.v_2 viewLifecycleOwner, int i) {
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
                m_2 composer = (m_2) obj;
                // The body is skipped only when the low two bits of the second argument equal 2
                // and x() also reports true. For example, 6 & 3 = 2 qualifies, but 7 & 3 = 3 never
                // does.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return y9.p_2.a;
                    }
                }
                FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                q_2 composerImpl2 = (q_2) composer;
                composerImpl2.Q(-546072675);
                // The bitwise | does not short-circuit, so all five inputs are checked on every
                // pass. A change in any one of them discards the remembered factory.
                boolean changed = composerImpl2.f(this.$this_ImageViewContainer) | composerImpl2.h(this.$viewExecutor) | composerImpl2.h(this.$released) | composerImpl2.f(this.$onViewReady) | composerImpl2.h(this.$viewLifecycleOwner);
                Object rememberedValue = composerImpl2.G();
                // A new factory is built when any input changed or nothing is remembered yet.
                // Storing it with a0 lets later passes reuse the same instance.
                if (changed || rememberedValue == f2.l_2.a) {
                    ExecutorViewFactory factory = new ExecutorViewFactory(this.$this_ImageViewContainer, this.$viewExecutor, this.$released, this.$onViewReady, this.$viewLifecycleOwner, 0);
                    composerImpl2.a0(factory);
                    rememberedValue = factory;
                }
                ma.c_2 finalFactory = (ma.c_2) rememberedValue;
                // Closes the group opened by Q above, so these two calls must stay paired.
                composerImpl2.p(false);
                androidx.compose.ui.viewinterop.a_2.b(finalFactory, fillElement, null, composerImpl2, 48);
                return y9.p_2.a;
            default:
                m_2 composer2 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composerImpl3 = (q_2) composer2;
                    if (composerImpl3.x()) {
                        composerImpl3.L();
                        return y9.p_2.a;
                    }
                }
                FillElement fillElement2 = androidx.compose.foundation.layout.c_2.c;
                q_2 composerImpl4 = (q_2) composer2;
                // Uses its own group key and builds the factory with variant 1. Otherwise the
                // steps match case 0.
                composerImpl4.Q(-550196705);
                boolean changed2 = composerImpl4.f(this.$this_ImageViewContainer) | composerImpl4.h(this.$viewExecutor) | composerImpl4.h(this.$released) | composerImpl4.f(this.$onViewReady) | composerImpl4.h(this.$viewLifecycleOwner);
                Object rememberedValue2 = composerImpl4.G();
                if (changed2 || rememberedValue2 == f2.l_2.a) {
                    ExecutorViewFactory factory2 = new ExecutorViewFactory(this.$this_ImageViewContainer, this.$viewExecutor, this.$released, this.$onViewReady, this.$viewLifecycleOwner, 1);
                    composerImpl4.a0(factory2);
                    rememberedValue2 = factory2;
                }
                ma.c_2 finalFactory2 = (ma.c_2) rememberedValue2;
                composerImpl4.p(false);
                androidx.compose.ui.viewinterop.a_2.b(finalFactory2, fillElement2, null, composerImpl4, 48);
                return y9.p_2.a;
        }
    }
}
