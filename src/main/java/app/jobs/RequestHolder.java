package app.jobs;

import work.Operation;

/**
 * Carries an Operation supplied by the caller.
 */
public final class RequestHolder extends ResultHolder {
    public final Operation operation;

    public RequestHolder(Operation operation) {
        this.operation = operation;
    }
}
