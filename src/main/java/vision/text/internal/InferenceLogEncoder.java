/*
 * Writes an InferenceLogEvent as three fields: inferenceCommonLogEvent, imageInfo and
 * recognizerOptions, tagged 1, 2 and 3. Each descriptor is built once in the static block. The a
 * method then hands every field, with its descriptor, to the given e_2 in tag order.
 */
package vision.text.internal;

import a0.j;
import f9.n1_2;
import java.io.IOException;
import java.util.HashMap;
import r9.c_2;
import r9.d_2;
import r9.e_2;

public final class InferenceLogEncoder implements d_2 {

    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    public static final c_2 inferenceCommonLogEventDescriptor;

    public static final c_2 imageInfoDescriptor;

    public static final c_2 recognizerOptionsDescriptor;


    static {
        // Each descriptor pairs its field name with a map from n1_2.l, keyed by FieldTag.class and
        // passed through j.t.
        Class<FieldTag> tagType1 = FieldTag.class;

        HashMap map = n1_2.l(tagType1, new FieldTagValue(1));

        inferenceCommonLogEventDescriptor = new c_2("inferenceCommonLogEvent",
        j.t(map));

        Class<FieldTag> tagType2 = FieldTag.class;

        map = n1_2.l(tagType2, new FieldTagValue(2));
        imageInfoDescriptor = new c_2("imageInfo",
        j.t(map));

        Class<FieldTag> tagType3 = FieldTag.class;
        HashMap map2 = n1_2.l(tagType3, new FieldTagValue(3));
        recognizerOptionsDescriptor = new c_2("recognizerOptions",
        j.t(map2));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {

        InferenceLogEvent event = (InferenceLogEvent) obj;
        e_2 encoder = (e_2) obj2;
        // Null fields go to the e_2 unchanged, because this method does no null check of its own.
        encoder.a(inferenceCommonLogEventDescriptor, event.inferenceCommonLogEvent);
        encoder.a(imageInfoDescriptor, event.imageInfo);
        encoder.a(recognizerOptionsDescriptor, event.recognizerOptions);

    }

}
