/*
 * Picks one auto-mirroring strategy by platform level when the class loads and forwards both
 * static calls to it, so callers can set or read a drawable's auto-mirrored flag on any release
 * without checking the version themselves.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;

public class AutoMirroredHelper {

    /**
     * Assigned only in the static block below, and every static call goes through it.
     */
    static AutoMirroredImpl implementation;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            implementation = new AutoMirroredImplApi19();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            implementation = new AutoMirroredImplApi11();
        } else {
            implementation = new AutoMirroredImplBase();
        }
    }

    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        implementation.setAutoMirrored(drawable, mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return implementation.isAutoMirrored(drawable);
    }
}
