package com.obleria.common.touch;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity遍历 list
 */
public class ActivityStack {
    //维护Activity 的list
    private static List<Activity> activities = new ArrayList<Activity>();

    /**
     * push activity
     * @param activity activity
     */
    public static synchronized void push(Activity activity) {
        // Keeps a strong reference to each activity until it is popped. The same activity can be
        // pushed more than once.
        activities.add(activity);
    }

    /**
     * pop activity
     * @param activity activity
     */
    public static synchronized void pop(Activity activity) {
        // Removes only the first match, so each push needs its own pop.
        if (activities.contains(activity))
            activities.remove(activity);
    }
}
