/*
 * Parcelable creator that forwards every call to the callbacks, passing the class loader when the
 * platform supplies one and null otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class ClassLoaderParcelableCreator implements Parcelable.ClassLoaderCreator {

    private final ParcelCreatorCallbacks callbacks;

    public ClassLoaderParcelableCreator(ParcelCreatorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Single-argument path used when no loader is given, so the callbacks must accept a null
     * loader.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return callbacks.createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return callbacks.createFromParcel(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int size) {
        return callbacks.newArray(size);
    }
}
