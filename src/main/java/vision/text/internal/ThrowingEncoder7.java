/*
 * When the class loads, the static block chains FieldTag tags 1 and 2 through n1_2.l and n1_2.f
 * into n1_2.v, and a throws what n1_2.g returns for obj.
 */
package vision.text.internal;

import f9.n1_2;
import java.util.HashMap;
import r9.d_2;

// Encoder whose encode call always throws.
public final class ThrowingEncoder7 implements d_2 {

    public static final ThrowingEncoder7 INSTANCE = new ThrowingEncoder7();

    static {
        Class<FieldTag> tagType1 = FieldTag.class;
        HashMap map = n1_2.l(tagType1, new FieldTagValue(1));
        n1_2.v(n1_2.l(FieldTag.class, n1_2.f(map, 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw n1_2.g(obj);
    }
}
