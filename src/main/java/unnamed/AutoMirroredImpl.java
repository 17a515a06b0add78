/*
 * Strategy contract that the helper dispatches to; each platform level supplies its own
 * implementation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

interface AutoMirroredImpl {
    public void setAutoMirrored(Drawable drawable, boolean mirrored);

    public boolean isAutoMirrored(Drawable drawable);
}
