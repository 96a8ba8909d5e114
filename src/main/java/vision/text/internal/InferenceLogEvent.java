/*
 * Immutable holder that takes its three parts from a TripleBuilder, reading first, second and
 * third in that order.
 */
package vision.text.internal;

public final class InferenceLogEvent {
    public final InferenceCommonLogEvent inferenceCommonLogEvent;

    public final ImageInfo imageInfo;

    public final RecognizerOptions recognizerOptions;

    public InferenceLogEvent(TripleBuilder arg) {
        // Each cast throws ClassCastException on a mismatched part.
        inferenceCommonLogEvent= (InferenceCommonLogEvent)arg.first;
        imageInfo =(ImageInfo)arg.second;
        recognizerOptions = (RecognizerOptions)arg.third;

    }
}
