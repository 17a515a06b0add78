/*
 * Fallback below platform level 11: setting does nothing and every drawable reports not
 * auto-mirrored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class AutoMirroredImplBase implements AutoMirroredImpl {
    @Override
    public void setAutoMirrored(Drawable drawable, boolean mirrored) {
    }

    @Override
    public boolean isAutoMirrored(Drawable drawable) {
        return false;
    }
}
