/*
 * Opens the result screen and builds its row list. showResult first posts an ActivityClassHolder
 * for ResultActivity on the default EventBus, then starts that activity with the result type and
 * total size as extras.
 */
package com.cyraren.applocker.result;

import android.content.Context;
import android.os.Bundle;

import com.cyraren.applocker.ResultActivity;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ResultLauncher {
    public static void showResult(Context context, int i, long j) {
        try {
            // A failed post is printed, and the activity still starts.
            EventBus.getDefault().post(new ActivityClassHolder(ResultActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_result_type", i);
        bundle.putLong("key_result_total_size", j);
        ActivityStarter.startWithExtras(context, ResultActivity.class, bundle);
    }

    public static List<ResultItem> collectResults(Context context, int i) {
        List<ResultItem> arrayList = new ArrayList<>();
        // Only type 3 reaches addResults; any other type gets an empty list.
        if (i == 3) {
            addResults(context, arrayList);
        }
        return arrayList;
    }

    private static void addResults(Context context, List<ResultItem> list) {
    }
}
