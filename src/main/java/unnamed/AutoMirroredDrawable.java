/*
 * Thin static wrappers that forward to Drawable's auto-mirroring setter and getter, so callers
 * reach those calls only through this class.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * API 19 calls, kept apart so older devices never load them.
 */
class AutoMirroredDrawable {
    public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    public static boolean isAutoMirrored(Drawable drawable) {
        return drawable.isAutoMirrored();
    }
}
