/*
 * Callbacks that both creator classes delegate to; loader is null whenever the platform supplies
 * none.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelCreatorCallbacks {

    public Object createFromParcel(Parcel parcel, ClassLoader loader);

    public Object[] newArray(int size);

}
