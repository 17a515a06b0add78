package msm.payamakyar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;
import unnamed.MessageRequest;

/** Shared test set-up: the stand-in server on the port the news link names, and the main screen. */
public final class Harness {
    static StandInServer server;

    public static StandInServer server() throws Exception {
        if (server == null)
            server = StandInServer.start(8765);
        MessageRequest.serviceUrl = server.serviceUrl();
        return server;
    }

    /** Runs the main looper until nothing is due; async tasks run on the caller's thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityMain startMain() throws Exception {
        server();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return main;
    }
}
