package app.manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The activities that are open, oldest first. A screen adds itself when it is created and removes
 * itself when it is destroyed (BaseActivity calls add/remove); callers walk {@link #activities} to
 * close screens, e.g. every screen on exit or the login pages after a sign-in.
 */
public final class ActivityStack {
    public static final ArrayList<Activity> activities = new ArrayList<>();

    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity and empties the list.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
