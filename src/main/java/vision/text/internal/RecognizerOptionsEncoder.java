/*
 * Writes RecognizerOptions as three fields tagged 3, 4 and 5: languageOption, isUsingLegacyApi and
 * sdkVersion. The descriptors are built once in the static block. The a method then writes them to
 * the given e_2 in tag order.
 */
package vision.text.internal;

import a0.j;
import f9.n1_2;
import java.io.IOException;
import java.util.HashMap;
import r9.c_2;
import r9.d_2;
import r9.e_2;

public final class RecognizerOptionsEncoder implements d_2 {

	public static final RecognizerOptionsEncoder INSTANCE = new RecognizerOptionsEncoder(); 


    public static final c_2 languageOptionDescriptor;

    public static final c_2 isUsingLegacyApiDescriptor;

    public static final c_2 sdkVersionDescriptor;

    static {
        // Each descriptor pairs its field name with a map from n1_2.l, keyed by FieldTag.class
        // with its FieldTagValue and passed through j.t.
        Class<FieldTag> tagType3 = FieldTag.class;

        HashMap map = n1_2.l(tagType3, new FieldTagValue(3));

        languageOptionDescriptor = new c_2("languageOption",
        j.t(map));

        Class<FieldTag> tagType4 = FieldTag.class;

        map = n1_2.l(tagType4, new FieldTagValue(4));
        isUsingLegacyApiDescriptor = new c_2("isUsingLegacyApi",
        j.t(map));

        Class<FieldTag> tagType5 = FieldTag.class;
        HashMap map2 = n1_2.l(tagType5, new FieldTagValue(5));
        sdkVersionDescriptor = new c_2("sdkVersion",
    j.t(map2));

    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {

        RecognizerOptions event = (RecognizerOptions) obj;
        e_2 encoder = (e_2) obj2;
        encoder.a(languageOptionDescriptor, event.languageOption);
        // Only languageOption is read from the options; the other two fields are written with a
        // null value.
        encoder.a(isUsingLegacyApiDescriptor, null);

        encoder.a(sdkVersionDescriptor, null);

    }

}
