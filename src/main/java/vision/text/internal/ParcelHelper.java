/*
 * Writes an optional a_2 into a Parcel as a strong binder, writing null when the a_2 reference
 * itself is null.
 */
package vision.text.internal;

import a9.a_2;
import android.os.Parcel;

public abstract class ParcelHelper {

    static {
        ParcelHelper.class.getClassLoader();
    }

    public static void writeBinderOrNull(Parcel parcel, a_2 binderThingy) {
            if (null == binderThingy) {
                parcel.writeStrongBinder(null);
            } else{
                parcel.writeStrongBinder(binderThingy.asBinder());
                }

     }
}
