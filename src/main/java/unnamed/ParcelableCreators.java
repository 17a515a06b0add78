package unnamed;

import android.os.Build;
import android.os.Parcelable;

public class ParcelableCreators {

    /**
     * From HONEYCOMB_MR2 on, a class-loader creator that passes Parcel's class loader to the
     * callbacks; before that, an adapter that passes null.
     */
    public static Parcelable.Creator createCreator(ParcelCreatorCallbacks callbacks) {
        Parcelable.Creator creator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            creator = ClassLoaderCreators.newClassLoaderCreator(callbacks);
        else
            creator = new ParcelableCreatorAdapter(callbacks);
        return creator;
    }

}
