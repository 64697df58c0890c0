package android.support.v4.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The app helper's text rules: has-text, song phrase, addresses in a text. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserCompatApi21Test {

    @Test
    public void hasText() {
        assertFalse(MediaBrowserCompatApi21.a.c_9(null));
        assertFalse(MediaBrowserCompatApi21.a.c_9(""));
        assertTrue(MediaBrowserCompatApi21.a.c_9("a"));
    }

    @Test
    public void songPhraseIsWrappedInNotesOnBothEnds() {
        assertTrue(MediaBrowserCompatApi21.a.b_16("♪♫ Tocando ♫♪"));
        assertFalse(MediaBrowserCompatApi21.a.b_16("♪♫ Tocando"));
        assertFalse(MediaBrowserCompatApi21.a.b_16("Tocando ♫♪"));
        assertFalse(MediaBrowserCompatApi21.a.b_16(null));
    }

    @Test
    public void addressesInATextInOrder() {
        assertEquals(Arrays.asList("https://youtu.be/abc", "www.example.com/x"),
                MediaBrowserCompatApi21.a.a_56("olha https://youtu.be/abc e www.example.com/x"));
        assertEquals(Collections.emptyList(), MediaBrowserCompatApi21.a.a_56("sem link aqui"));
    }
}
