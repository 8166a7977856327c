/*
 * Runs a small AsyncTaskEx subclass that records which callbacks ran and on which threads. The
 * test then waits for the result by alternately sleeping and draining the Robolectric main looper.
 */
package base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskExTest {

    /**
     * The worker and main threads write these fields; the test reads them only after result is
     * set.
     */
    static class Task extends AsyncTaskEx<String, Void, String> {
        final List<String> calls = new ArrayList<>();
        Thread worker;
        Thread post;
        String result;

        @Override protected void onPreExecute() {
            calls.add("pre");
        }

        @Override protected String doInBackground(String... params) {
            worker = Thread.currentThread();
            return params[0] + params[1];
        }

        @Override protected void onPostExecute(String r) {
            calls.add("post");
            post = Thread.currentThread();
            result = r;
        }
    }

    /** doInBackground runs on a pool thread; its result comes back through onPostExecute on the main thread, once. */
    @Test
    public void resultIsDeliveredOnTheMainThread() throws Exception {
        Task task = new Task();
        task.execute("a", "b");
        // onPreExecute has already run on the calling thread when execute returns.
        assertEquals("pre", task.calls.get(0));

        long end = System.currentTimeMillis() + 5000;
        // Sleeping gives the pool thread time to finish, and idling the main looper runs the
        // posted onPostExecute. After five seconds the loop gives up, so a hang fails the
        // assertions below.
        while (task.result == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("ab", task.result);
        assertSame(Looper.getMainLooper().getThread(), task.post);
        assertNotSame(task.post, task.worker);
        // The pool names its threads with this prefix, which shows the work ran there.
        assertTrue(task.worker.getName().startsWith("AsyncTaskEx #"));
        // Only "pre" and "post" were recorded, so onPostExecute ran exactly once.
        assertEquals(2, task.calls.size());
        try {
            // The task finished normally, yet a second execute on it must still throw.
            task.execute("a", "b");
            fail("a task runs only once");
        } catch (IllegalStateException expected) {
        }
    }
}
