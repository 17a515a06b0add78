/*
 * Parcelable creator for SubtitleItem. createFromParcel builds an item through SubtitleItem's
 * Parcel constructor, and newArray returns a typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import msm.databases.SubtitleItem;

public class SubtitleItemCreator implements Parcelable.Creator {

    public SubtitleItem readSubtitleItem(Parcel parcel) {
        return new SubtitleItem(parcel);
    }

    public SubtitleItem[] newSubtitleItemArray(int size) {
        return new SubtitleItem[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readSubtitleItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSubtitleItemArray(size);
    }
}
