/*
 * Robolectric tests for AdViewController. The first test builds controllers from attribute sets
 * made by attrs; through error it checks that each invalid combination puts one TextView with a
 * message into the container and leaves the sizes and ad unit unset, while valid combinations add
 * no child. The second test starts a backend with one user, signs up and sets the session,
 * launches the main activity, then reads the banner's controller through reflection to check its
 * ad unit, size and delegate, and that no load is still pending.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaPrincipal;
import com.talretia.clmchat.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import app.chat.friends.AdBannerFragment;
import app.chat.model.UserSession;
import backend.BackendServer;

/** The banner's controller: its XML rules, and the banner the main screen shows through it. */
@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

    /**
     * The Robolectric application, used as the context for every FrameLayout built here.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void xmlNeedsOneSizeAttributeAnAdUnitAndOneSizeOutsidePublisherViews() {
        String both = "Either XML attribute \"adSize\" or XML attribute \"supportedAdSizes\" should be specified, but not both.";
        // Each case changes one thing: both size attributes, no size, no ad unit, and a size list
        // on a view that is not a publisher view.
        assertEquals(both, error(attrs("BANNER", "BANNER", "unit"), false));
        assertEquals("Required XML attribute \"adSize\" was missing.", error(attrs(null, null, "unit"), false));
        assertEquals("Required XML attribute \"adUnitId\" was missing.", error(attrs("BANNER", null, null), false));
        assertEquals("The adSizes XML attribute is only allowed on PublisherAdViews.",
                error(attrs(null, "BANNER,320x100", "unit"), false));

        // Valid forms are taken without a message: adSize alone, or several adSizes on a publisher view.
        FrameLayout single = new FrameLayout(app);
        AdViewController one = new AdViewController(single, attrs("BANNER", null, "unit"), false);
        // No child means no error TextView was added.
        assertEquals(0, single.getChildCount());
        assertEquals(AdSize.BANNER, one.getAdSize());
        assertEquals("unit", one.getAdUnitId());
        AdViewController many = new AdViewController(new FrameLayout(app), attrs(null, "BANNER,320x100", "unit"), true);
        // The comma-separated "BANNER,320x100" becomes two sizes; the second is 320 by 100, hence
        // height 100.
        assertEquals(2, many.adSizes.length);
        assertEquals(100, many.adSizes[1].getHeight());
        assertEquals("unit", many.getAdUnitId());
    }

    @Test
    public void mainScreenShowsTheBannerWithItsAdUnitAndTheLoadEndsInNoFill() throws Exception {
        // The backend is stopped in finally even when an assertion fails, so later tests can start
        // their own.
        BackendServer server = TestBackend.start("{\"users\":[{\"id\":1,\"uid\":\"u1-ads\",\"nome\":\"Ana Lima\",\"email\":\"ana@ads.test\"}]}");
        try {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@ads.test", "123456");
            UserSession.getInstance().setNewUser(app, 1, "Ana Lima", 0, "3", "Oi", null, 7, null);
            TelaPrincipal home = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
            // Runs the pending main-looper work so fragment transactions and views are in place
            // before the lookups below.
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            AdBannerFragment banner = (AdBannerFragment) home.getSupportFragmentManager().findFragmentById(R.id.newsFrameFriend);
            assertNotNull(banner);
            ViewGroup layout = home.findViewById(R.id.adViewLayout);
            assertEquals(1, layout.getChildCount());
            // Identity check: the layout's only child is the fragment's own AdView instance.
            assertTrue(layout.getChildAt(0) == banner.adView);

            AdViewController controller = controller(banner.adView);
            assertEquals(app.getString(R.string.admob_tela_principal), controller.getAdUnitId());
            assertEquals(AdSize.BANNER, controller.getAdSize());
            assertNotNull(controller.adDelegate);
            // With the looper idle, no load is still in progress.
            assertFalse(controller.isLoading());
        } finally {
            server.stop();
        }
    }

    /**
     * A null argument leaves its attribute out, which is how error builds the missing-attribute
     * cases.
     */
    AttributeSet attrs(String adSize, String adSizes, String adUnitId) {
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        if (adSize != null) b.addAttribute(R.attr.adSize, adSize);
        if (adSizes != null) b.addAttribute(R.attr.adSizes, adSizes);
        if (adUnitId != null) b.addAttribute(R.attr.adUnitId, adUnitId);
        return b.build();
    }

    /** The message the controller shows in its view; size and ad unit stay unset. */
    String error(AttributeSet attrs, boolean publisher) {
        // A new container for each call, so getChildCount counts only this controller's message
        // view.
        FrameLayout container = new FrameLayout(app);
        AdViewController controller = new AdViewController(container, attrs, publisher);
        assertNull(controller.adSizes);
        assertNull(controller.getAdUnitId());
        assertEquals(1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    /**
     * Reads AdView's private "controller" field by reflection; getDeclaredField throws
     * NoSuchFieldException if the field does not exist.
     */
    static AdViewController controller(AdView view) throws Exception {
        Field field = AdView.class.getDeclaredField("controller");
        field.setAccessible(true);
        return (AdViewController) field.get(view);
    }
}
