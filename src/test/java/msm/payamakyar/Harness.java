/*
 * Shared Robolectric set-up. It lazily starts one StandInServer per JVM, points MessageRequest at
 * it, and starts ActivityMain with async tasks run inline and the main looper drained, so tests
 * see a fully loaded screen when startMain returns.
 */
package msm.payamakyar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.example.android.trivialdrivesample.util.IabHelper;

import standin.StandInServer;
import unnamed.MessageRequest;

/** Shared test set-up: the stand-in server on the port the news link names, and the main screen. */
public final class Harness {
    static StandInServer server;

    public static StandInServer server() throws Exception {
        // The server starts once and is then reused; its port comes from the standin.port system
        // property, defaulting to 8765. serviceUrl is reassigned on every call, so a value changed
        // by an earlier test is restored.
        if (server == null)
            server = StandInServer.start(Integer.getInteger("standin.port", 8765));
        MessageRequest.serviceUrl = server.serviceUrl();
        return server;
    }

    /** Runs the main looper until nothing is due; async tasks run on the caller's thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityMain startMain() throws Exception {
        return startMain(false);
    }

    /** paid: the billing stand-in reports the purchase (a test's own call), the app records it. */
    public static ActivityMain startMain(boolean paid) throws Exception {
        server();
        // Unpaid starts pass a null purchase, so each start replaces whatever purchase state a
        // previous test set.
        IabHelper.setTestPurchase(paid ? "ganjinehgoldversion" : null, "test");
        // The executor is installed before the activity is built, so tasks launched during setup
        // also run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return main;
    }
}
