/*
 * Starts the main screen through Harness, prints each title of the main list to standard output,
 * then renders the whole window into a 480 by 800 bitmap and saves it as a PNG. Native graphics
 * mode is what lets the draw call produce actual pixels.
 */
package msm.payamakyar;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import msm.databases.TitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): ActivityMain in Robolectric as a first-time user, with the
 * stand-in server running; prints the titles of the main list and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ActivityMain main = Harness.startMain();
        ListAdapter titles = ((ListView) main.findViewById(R.id.listViewSmsTitle)).getAdapter();
        // Every item of the main list's adapter must be a TitleItem, or the cast throws.
        for (int i = 0; i < titles.getCount(); i++)
            System.out.println(((TitleItem) titles.getItem(i)).title);
        View root = main.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly the bitmap size gives every view a
        // frame before drawing, so the image covers the full 480 by 800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target folder must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
