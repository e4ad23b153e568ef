package androidx.lifecycle;

import android.app.Application;

/**
 * Stand-in for androidx's AndroidViewModel: a view model that keeps its Application.
 */
public class a_2 {
    /**
     * No getApplication, unlike androidx.
     */
    private final Application application;

    public a_2(Application application) {
        this.application = application;
    }
}
