/*
 * Runnable that calls the stored Function1 with the stored string; ImageAnalysisListener posts one
 * to the main executor to deliver decoded text.
 */
package app.ui.content;

import kotlin.jvm.functions.Function1;

public final class StringCallbackRunnable implements Runnable {
    public final int variant;
    public final Function1 callback;
    public final String value;

    @Override
    public final void run() {
        // Both branches make the same call, so variant does not change the outcome.
        switch (variant) {
            case 0:{
                final Function1 function1 = callback;
                final String string = value;
                function1.invoke(string);
                return;
            }
            default:{
                final Function1 function1 = callback;
                final String string = value;
                function1.invoke(string);
                return;
            }
        }
    }

    /**
     * Takes the string before the callback, which is the reverse of the field order.
     */
    public StringCallbackRunnable(int n, String value, Function1 function1) {
        this.variant = n;
        this.callback = function1;
        this.value = value;
    }

}
