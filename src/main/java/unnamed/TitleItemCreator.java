/*
 * Parcelable creator for TitleItem. createFromParcel builds an item from the Parcel constructor,
 * and newArray returns a typed TitleItem array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import msm.databases.TitleItem;

public class TitleItemCreator implements Parcelable.Creator {

    public TitleItem readTitleItem(Parcel parcel) {
        return new TitleItem(parcel);
    }

    public TitleItem[] newTitleItemArray(int size) {
        return new TitleItem[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readTitleItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTitleItemArray(size);
    }
}
