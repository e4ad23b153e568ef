/*
 * Messaging service that logs what it receives. For each incoming message, p logs Y0(). When X0()
 * has a non-zero size, it logs that value and schedules FlashJobService, and it logs Z0().a() when
 * Z0() is not null. r logs the token passed to it, both through Log and standard output.
 */
package evbelix.com.flashlight;

import android.util.Log;

import com.firebase.jobdispatcher.n;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.u;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void p(u remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.Y0());

        if (remoteMessage.X0().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.X0());
            scheduleJob();
        }

        if (remoteMessage.Z0() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.Z0().a());
        }
    }

    @Override
    public void r(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        logToken(token);
    }

    /**
     * Builds a job for FlashJobService tagged "my-job-tag" and passes it to dispatcher.b; each
     * qualifying message schedules it again under the same tag.
     */
    private void scheduleJob() {
        com.firebase.jobdispatcher.e_2 dispatcher = new com.firebase.jobdispatcher.e_2(new com.firebase.jobdispatcher.g(this));
        n.b_2 builder = dispatcher.a();
        builder.u(FlashJobService.class);
        builder.v("my-job-tag");
        dispatcher.b(builder.s());
    }

    private void logToken(String token) {
        System.out.println("firebasetoken " + token);
    }

}
