/*
 * Starts the replacement backend, points the app's server system property at its port, then runs
 * the nested Robolectric test through JUnit and exits with its outcome. The test builds the splash
 * activity through its full setup and walks the window's view tree depth first, printing each
 * visible text view that has text.
 */
package launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.TelaSplach;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Starts the app as a user would: the replacement server runs, the app's server setting points at
 * it, and Robolectric hosts the manifest's launcher activity; prints what the screen shows.
 */
public class Start {

    public static void main(String[] args) {
        // The port actually bound is read back through server.port() below, so the property always
        // carries the live address.
        BackendServer server = BackendServer.start(0, args.length > 0 ? args[0] : null);
        // This must happen before runClasses, so the app started inside the test sees this
        // address.
        System.setProperty(App.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // The exit code is 0 only when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() {
            View root = Robolectric.buildActivity(TelaSplach.class).setup().get().getWindow().getDecorView();
            System.out.println("Screen: " + TelaSplach.class.getSimpleName());
            print(root);
        }

        private static void print(View view) {
            // Returning here for an invisible or gone view also skips its whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
