/*
 * Writes the ErrorCode held in a ResultHolder as a single field, errorCode, whose descriptor
 * carries FieldTagValue(1).
 */
package vision.text.internal;

import a0.j;
import f9.n1_2;
import java.io.IOException;
import java.util.HashMap;
import r9.c_2;
import r9.d_2;
import r9.e_2;

public final class ErrorCodeEncoder implements d_2 {


    /**
     * Built once in the static block from a map keyed by FieldTag.class, which is then passed
     * through j.t.
     */
    public static final c_2 errorCodeDescriptor;

    static {
        Class<FieldTag> tagType1 = FieldTag.class;
        HashMap map = n1_2.l(tagType1, new FieldTagValue(1));
        errorCodeDescriptor = new c_2("errorCode", j.t(map));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException unless the arguments are a ResultHolder and an e_2.
        ResultHolder resultHolder = (ResultHolder) obj;
        ErrorCode result = resultHolder.result;
        ((e_2) obj2).a(errorCodeDescriptor, (Object) result);
    }

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

	public ErrorCodeEncoder() {
		super();
	}
}
