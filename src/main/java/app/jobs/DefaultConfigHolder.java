package app.jobs;

import work.DefaultOperation;
import work.Operation;

/**
 * Each instance creates its own DefaultOperation.
 */
public final class DefaultConfigHolder extends ResultHolder {
    public final Operation operation = new DefaultOperation();
}
