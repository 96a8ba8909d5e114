/*
 * Shuts down the captured ExecutorService when Compose disposes the effect that returned this
 * object; both classId values run the same call, so the id does not change behavior.
 */
package app.ui.content;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdown implements androidx.compose.runtime.DisposableEffectResult {
    public final int classId;
    public final ExecutorService $executor;

    public ExecutorShutdown(ExecutorService executorService, int i) {
        this.classId = i;
        this.$executor = executorService;
    }

    @Override
    public final void dispose() {
        switch (this.classId) {
            case 0:
                // shutdown lets already submitted tasks finish but accepts no new ones, and it
                // does not wait for them to end.
                this.$executor.shutdown();
                return;
            default:
                this.$executor.shutdown();
                return;
        }
    }
}
