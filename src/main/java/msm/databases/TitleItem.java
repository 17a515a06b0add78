/*
 * Carries one list entry, with its id, display texts, flags, date, counter, address and type, so
 * it can be passed between components inside a Parcel. The Parcel constructor must read the fields
 * in exactly the order and with the same types that writeToParcel writes them, or values land in
 * the wrong fields.
 */
package msm.databases;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TitleItemCreator;

public class TitleItem implements Parcelable {

    public int id;
    public String title;
    public String subtitle;
    public String summary;
    public boolean selected;
    public boolean favorite = false;
    public String date;
    public int count = 0;
    public String address;
    public int type = 0;
    public boolean builtIn;

    public TitleItem(Parcel in) {
        // Booleans travel as one byte each, nonzero meaning true. builtIn is never written to the
        // Parcel, so a rebuilt item always has builtIn false.
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        summary = in.readString();
        selected = in.readByte() != 0;
        favorite = in.readByte() != 0;
        date = in.readString();
        count = in.readInt();
        address = in.readString();
        type = in.readInt();
    }

    public TitleItem(Parcel in, TitleItem item) {
        this(in);
    }

    public TitleItem() {
    }

    /**
     * The platform looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static Creator CREATOR = new TitleItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(summary);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(date);
        dest.writeInt(count);
        dest.writeString(address);
        dest.writeInt(type);
    }
}
