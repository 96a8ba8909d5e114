/*
 * When the class loads, the static block chains FieldTag tags 1 to 4, passing each map through
 * n1_2.f with the next number and then n1_2.l, and ends in n1_2.v. The a method throws what n1_2.g
 * returns for obj.
 */
package vision.text.internal;

import f9.n1_2;
import java.util.HashMap;
import r9.d_2;

// Encoder whose encode call always throws.
public final class ThrowingEncoder27 implements d_2 {

	public static final ThrowingEncoder27 INSTANCE = new ThrowingEncoder27(); 

    static {
        Class<FieldTag> tagType1 = FieldTag.class;
        Class<FieldTag> tagType2 = FieldTag.class;
        Class<FieldTag> tagType3 = FieldTag.class;
        HashMap map = n1_2.l(tagType1, new FieldTagValue(1));
        map = n1_2.l(tagType2, n1_2.f(map, 2));
        map = n1_2.l(tagType3, n1_2.f(map, 3));
        n1_2.v(n1_2.l(FieldTag.class, n1_2.f(map, 4)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw n1_2.g(obj);
    }
}
