/*
 * A ResultHolder whose operation is a new Result.Failure for every instance.
 */
package app.jobs;

import androidx.work.ListenableWorker.Result;

public final class DefaultConfigHolder extends ResultHolder {
    public final Result operation = new Result.Failure();
}
