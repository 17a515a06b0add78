/*
 * Plain Parcelable.Creator that ParcelableCreators returns below HONEYCOMB_MR2; it forwards to the
 * callbacks with a null class loader every time, so they must handle null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelableCreatorAdapter implements Parcelable.Creator {
    final ParcelCreatorCallbacks callbacks;

    public ParcelableCreatorAdapter(ParcelCreatorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return callbacks.createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return callbacks.newArray(size);
    }
}
