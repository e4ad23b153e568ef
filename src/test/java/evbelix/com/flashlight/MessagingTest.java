/*
 * Calls the messaging service's p and r directly and checks what the service logs and whether it
 * starts FlashJobService. Logs are read from ShadowLog by tag.
 */
package evbelix.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.u;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

public class MessagingTest extends OnPhone {

    private static boolean logged(String tag, String message) {
        // Needs an exact message match, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void messageWithDataRunsTheJob() {
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The u carries sender-1 and a one-entry data map, the case expected to schedule the job.
        messaging.p(new u("sender-1", Collections.singletonMap("flash", "on"), null));
        assertTrue(logged("MyFirebaseMsgService", "From: sender-1"));

        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(FlashJobService.class.getName(), job.getComponent().getClassName());
        // The tag is looked for only in the extras' text form.
        assertTrue(job.getExtras().toString().contains("my-job-tag"));

        // Running the job must log and then stop itself.
        FlashJobService service = Robolectric.buildService(FlashJobService.class, job).create().startCommand(0, 1).get();
        assertTrue(logged("MyJobService", "Performing long running task in scheduled job"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void messageWithoutDataOnlyLogs() {
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // An empty data map and a body of Hello: only logging is expected.
        messaging.p(new u("sender-2", Collections.emptyMap(), "Hello"));
        messaging.r("token-3");

        // No service may have been started.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: Hello"));
        assertTrue(logged("MyFirebaseMsgService", "Refreshed token: token-3"));
    }
}
