/*
 * Factory that wraps callbacks in a ClassLoaderParcelableCreator; ParcelableCreators uses it from
 * HONEYCOMB_MR2 on.
 */
package unnamed;

import android.os.Parcelable;

class ClassLoaderCreators {

    static Parcelable.Creator newClassLoaderCreator(ParcelCreatorCallbacks callbacks) {
        return new ClassLoaderParcelableCreator(callbacks);
    }

}
