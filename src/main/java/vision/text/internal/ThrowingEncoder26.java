/*
 * When the class loads, the static block passes FieldTag.class with FieldTagValue(1) through
 * n1_2.l into n1_2.v, and a throws what n1_2.g returns for obj.
 */
package vision.text.internal;

import f9.n1_2;
import r9.d_2;

// Encoder whose encode call always throws.
public final class ThrowingEncoder26 implements d_2 {

	public static final ThrowingEncoder26 INSTANCE = new ThrowingEncoder26(); 

    static {
        n1_2.v(n1_2.l(FieldTag.class, new FieldTagValue(1)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw n1_2.g(obj);
    }
}
