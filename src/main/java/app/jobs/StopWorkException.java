/*
 * A CancellationException carrying the int reason given by whoever throws it.
 */
package app.jobs;

import java.util.concurrent.CancellationException;

public final class StopWorkException extends CancellationException {
    public final int reason;

    public StopWorkException(int reason) {
        this.reason = reason;
    }
}
