/*
 * Checks DefaultPolicy's retry limit: three retry calls with a timeout pass, and the fourth
 * rethrows that same error instance.
 */
package app.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.junit.Test;

public class DefaultPolicyTest {

    @Test
    public void aRequestIsRetriedThreeTimesThenFails() throws Exception {
        DefaultPolicy policy = new DefaultPolicy();
        VolleyError timeout = new TimeoutError();
        for (int i = 0; i < 3; i++) policy.retry(timeout);
        assertSame(timeout, assertThrows(VolleyError.class, () -> policy.retry(timeout)));
    }
}
