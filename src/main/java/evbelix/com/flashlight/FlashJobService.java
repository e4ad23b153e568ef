/*
 * Overrides b to log one message and return false, and overrides c to return false; nothing is
 * stored.
 */
package evbelix.com.flashlight;

import android.util.Log;

import com.firebase.jobdispatcher.r;
import com.firebase.jobdispatcher.s;

public class FlashJobService extends s {

    @Override
    public boolean b(r job) {
        Log.d("MyJobService","Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean c(r job) {
        return false;
    }
}
