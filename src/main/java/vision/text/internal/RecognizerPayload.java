/*
 * Bundles six parts of a recognizer payload, copied once in the constructor from fields g through
 * l of an a8.a_2.
 */
package vision.text.internal;

public final class RecognizerPayload {
    public final PayloadMetadata metadata;
    public final PayloadInput input;

    public final PayloadOutput output;

    public final InferenceLogEvent logEvent;

    public final ResultHolder errorInfo;

    public final RequestHolder requestInfo;

    public RecognizerPayload(a8.a_2 arg) {
        super();
        // Each cast throws ClassCastException if the source field holds another type, while null
        // values pass through.
        metadata = (PayloadMetadata)arg.g;
        input = (PayloadInput)arg.h;
        output=(PayloadOutput)arg.i;
        logEvent= (InferenceLogEvent) arg.j_2;
        errorInfo = (ResultHolder) arg.k;
        requestInfo = (RequestHolder) arg.l;


    }
}
