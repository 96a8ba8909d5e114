/*
 * Runs a fifteen-step FieldTag chain once when the class loads. The a method throws the value
 * n1_2.g returns for its first argument and never reads the second.
 */
package vision.text.internal;

import f9.n1_2;
import java.util.HashMap;
import r9.d_2;

// Encoder whose encode call always throws.
public final class ThrowingEncoder14 implements d_2 {

	public static final ThrowingEncoder14 INSTANCE = new ThrowingEncoder14(); 

    static {
        // All fourteen tagType locals hold FieldTag.class; each is used only as the first argument
        // of one n1_2.l call.
        Class<FieldTag> tagType1 = FieldTag.class;
        Class<FieldTag> tagType2 = FieldTag.class;
        Class<FieldTag> tagType3 = FieldTag.class;
        Class<FieldTag> tagType4 = FieldTag.class;
        Class<FieldTag> tagType5 = FieldTag.class;
        Class<FieldTag> tagType6 = FieldTag.class;
        Class<FieldTag> tagType7 = FieldTag.class;
        Class<FieldTag> tagType8 = FieldTag.class;
        Class<FieldTag> tagType9 = FieldTag.class;
        Class<FieldTag> tagType10 = FieldTag.class;
        Class<FieldTag> tagType11 = FieldTag.class;
        Class<FieldTag> tagType12 = FieldTag.class;
        Class<FieldTag> tagType13 = FieldTag.class;
        Class<FieldTag> tagType14 = FieldTag.class;
        // Tag 1 starts as a FieldTagValue, and each later step passes the previous map through
        // n1_2.f with the next number, from 2 up to 14, and then through n1_2.l.
        HashMap map = n1_2.l(tagType1, new FieldTagValue(1));
        map = n1_2.l(tagType2, n1_2.f(map, 2));
        map = n1_2.l(tagType3, n1_2.f(map, 3));
        map = n1_2.l(tagType4, n1_2.f(map, 4));
        map = n1_2.l(tagType5, n1_2.f(map, 5));
        map = n1_2.l(tagType6, n1_2.f(map, 6));
        map = n1_2.l(tagType7, n1_2.f(map, 7));
        map = n1_2.l(tagType8, n1_2.f(map, 8));
        map = n1_2.l(tagType9, n1_2.f(map, 9));
        map = n1_2.l(tagType10, n1_2.f(map, 10));
        map = n1_2.l(tagType11, n1_2.f(map, 11));
        map = n1_2.l(tagType12, n1_2.f(map, 12));
        map = n1_2.l(tagType13, n1_2.f(map, 13));
        map = n1_2.l(tagType14, n1_2.f(map, 14));
        // The last step adds tag 15 and hands the final result to n1_2.v.
        n1_2.v(n1_2.l(FieldTag.class, n1_2.f(map, 15)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw n1_2.g(obj);
    }
}
