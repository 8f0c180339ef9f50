/*
 * Carries a flag and an optional callback binder across a Parcel in SafeParcel form;
 * BooleanBinderParcelCreator reads back the same two field ids that writeToParcel writes.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.DynamiteApi;

@DynamiteApi
public final class BooleanBinderParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new BooleanBinderParcelCreator();
    private final boolean enabled;
    private final NativeAdCallbackBinder callback;

    BooleanBinderParcel(boolean enabled, IBinder callback) {
        this.enabled = enabled;
        // A null binder stays null; otherwise it is wrapped as a NativeAdCallbackBinder through
        // CallbackBinder.asInterface.
        this.callback = callback != null ? CallbackBinder.asInterface(callback) : null;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final NativeAdCallbackBinder getCallback() {
        return this.callback;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int startPos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, this.getEnabled());
        NativeAdCallbackBinder ibinder = this.callback;
        // With the write-null flag false, a null callback is left out entirely, so the reader
        // keeps its default of null.
        SafeParcelWriter.writeIBinder(dest, 2, ibinder == null ? null : ibinder.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(dest, startPos);
    }
}
