package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanBinderParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel src) {
        boolean enabled = false;
        IBinder binder = null;
        // Fields are read until the object's end position. A missing field keeps its default of
        // false or null, and unknown ids are skipped, so a parcel with extra fields still reads.
        int end = ParcelReader.validateObjectHeader(src);

        while (src.dataPosition() < end) {
            int header = ParcelReader.readHeader(src);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    enabled = ParcelReader.readBoolean(src, header);
                    break;
                case 2:
                    binder = ParcelReader.readIBinder(src, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(src, header);
            }
        }

        ParcelReader.ensureAtEnd(src, end);
        // Goes through the package-private constructor, which wraps the binder again.
        return new BooleanBinderParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanBinderParcel[size];
    }
}
