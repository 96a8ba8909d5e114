/*
 * A ResultHolder carrying the WorkManager Result passed to its constructor.
 */
package app.jobs;

import androidx.work.ListenableWorker.Result;

public final class RequestHolder extends ResultHolder {
    public final Result operation;

    public RequestHolder(Result operation) {
        this.operation = operation;
    }
}
