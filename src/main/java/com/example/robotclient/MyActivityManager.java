package com.example.robotclient;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Static list of live activities in the order they were added. Each leaves it at onDestroy.
 */
public class MyActivityManager {
    public static ArrayList<Activity> activityArrayList = new ArrayList<Activity>();

    public static void addactivity(Activity activity) {
        activityArrayList.add(activity);
    }

    public static void removeactivity(Activity activity) {
        activityArrayList.remove(activity);
    }

    public static void finishallactivity() {
        for (Activity activity : activityArrayList) {
            activity.finish();
        }
    }

    /**
     * id is a position in add order; an out-of-range id is ignored.
     */
    public static void finishone(int id) {
        if (id >= 0 && id < activityArrayList.size()) {
            activityArrayList.get(id).finish();
        }
    }
}
