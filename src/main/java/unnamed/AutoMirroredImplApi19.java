/*
 * For platform level 19 and above, forwards both calls to AutoMirroredDrawable, overriding what it
 * inherits from AutoMirroredImplApi11.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class AutoMirroredImplApi19 extends AutoMirroredImplApi11 {
    @Override
    public void setAutoMirrored(Drawable drawable, boolean mirrored) {
        AutoMirroredDrawable.setAutoMirrored(drawable, mirrored);
    }

    @Override
    public boolean isAutoMirrored(Drawable drawable) {
        return AutoMirroredDrawable.isAutoMirrored(drawable);
    }
}
