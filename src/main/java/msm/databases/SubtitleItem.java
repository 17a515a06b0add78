/*
 * Parcelable record of one subtitle row: its title, subtitle text, date and a user-made flag.
 * Android can pass it between components through a Parcel, and SubtitleItemCreator supplies
 * CREATOR.
 */
package msm.databases;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SubtitleItemCreator;

public class SubtitleItem implements Parcelable {

    public String title;
    public String subtitle;
    public String date;
    public boolean fromUser;

    public SubtitleItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every later field.
     */
    public SubtitleItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        date = in.readString();
        fromUser = in.readByte() != 0;
    }

    public static Creator CREATOR = new SubtitleItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(date);
        // fromUser travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (fromUser ? 1 : 0));
    }
}
