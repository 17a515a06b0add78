package unnamed;

import android.os.Build;
import android.os.Parcelable;

public class ParcelableCreators {

    /**
     * Always returns an adapter that passes a null class loader to the callbacks.
     */
    public static Parcelable.Creator createCreator(ParcelCreatorCallbacks callbacks) {
        Parcelable.Creator creator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            creator = ClassLoaderCreators.newClassLoaderCreator(callbacks);
        return new ParcelableCreatorAdapter(callbacks);
    }

}
