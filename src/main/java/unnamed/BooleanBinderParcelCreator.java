/*
 * Rebuilds a BooleanBinderParcel from the field-numbered layout that
 * BooleanBinderParcel.writeToParcel produces.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanBinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel src) {
        // These defaults stand whenever a field is absent, such as field 2 for a null callback.
        boolean enabled = false;
        IBinder binder = null;
        int end = SafeParcelReader.validateObjectHeader(src);

        while (src.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(src);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(src, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(src, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields from another
                    // writer don't stop the read.
                    SafeParcelReader.skipUnknownField(src, header);
            }
        }

        // Fails if reading did not stop exactly at the object's recorded end.
        SafeParcelReader.ensureAtEnd(src, end);
        return new BooleanBinderParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanBinderParcel[size];
    }
}
