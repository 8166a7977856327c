/*
 * Builds the result rows for a numeric result type and starts the result screens. Each builder
 * adds one TYPE_FULL row only while its notification preference still has its initial value. The
 * row carries a runnable that changes that preference, so once the action has run, the same type
 * yields an empty list. Both launch methods post the target activity class on the default
 * EventBus, then start that activity with the result figures as extras.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.os.Bundle;

import base.util.PrefUtils;
import base.util.intent.IntentUtils;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.DialogResultActivity;
import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.ResultCleanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果项目工厂
 */
public class ResultItemFactory {

    public static List<ResultItem> buildItems(Context ctx, int resultType) {
        List<ResultItem> itemList = new ArrayList<ResultItem>();
        // Types 1, 0 and 3 go to the RAM, clean and battery builders. Types 4 and 5, and any other
        // value including 2, give an empty list.
        switch (resultType) {
            case 1: {
                addRamItem(ctx, itemList);
                break;
            }
            case 0: {
                addCleanItem(ctx, itemList);
                break;
            }
            case 3: {
                addBatteryItem(ctx, itemList);
                break;
            }
            case 4:
            case 5: {
                addEmptyItem(ctx, itemList);
                break;
            }
        }
        return itemList;
    }

    /**
     * 添加RAM结果项
     */
    private static void addRamItem(Context ctx, List<ResultItem> itemList) {
        // The row is added only when the threshold is -1. After BoostNotifyRunnable stores 80,
        // this check fails and no row is added.
        if (PrefUtils.getRamNotifyThreshold(ctx) == -1) {
            ResultItem item = new ResultItem();
            // The RAM row uses result_tinger_box, the same color the adapter falls back to; the
            // clean and battery rows use result_line_box.
            final int iconBgRes = R.color.result_tinger_box;
            item.setTitle((CharSequence) ctx.getString(R.string.str_result_title_ram));
            item.setSummary(ctx.getString(R.string.str_result_summary_ram));
            item.setIconBackground(iconBgRes);
            item.setIcon(ctx.getResources().getDrawable(R.drawable.icon_result_ram_enable));
            item.setButtonText(ctx.getString(R.string.str_next));
            item.setType(ResultItem.TYPE_FULL);
            // The row starts not actionable, and the attached runnable sets it to true when it
            // runs.
            item.setActionable(false);
            item.setAction(new BoostNotifyRunnable(ctx, item));
            itemList.add(item);
        }
    }

    /**
     * 添加清理结果项
     */
    private static void addCleanItem(Context ctx, List<ResultItem> itemList) {
        // The row is added only in state 0, and CleanNotifyRunnable moves that state to 1.
        if (PrefUtils.getJunkNotifyState(ctx) == 0) {
            ResultItem item = new ResultItem();
            final int iconBgRes = R.color.result_line_box;
            item.setTitle((CharSequence) ctx.getString(R.string.str_result_title_clean));
            item.setSummary(ctx.getString(R.string.str_result_summary_clean));
            item.setIconBackground(iconBgRes);
            item.setIcon(ctx.getResources().getDrawable(R.drawable.icon_result_clean_enable));
            item.setButtonText(ctx.getString(R.string.str_next));
            item.setType(ResultItem.TYPE_FULL);
            item.setActionable(false);
            item.setAction(new CleanNotifyRunnable(ctx, item));
            itemList.add(item);
        }
    }

    /**
     * 添加电池结果项
     */
    private static void addBatteryItem(Context ctx, List<ResultItem> itemList) {
        ctx.getString(R.string.tab_battery);
        // Same -1 check as the RAM row; BatteryNotifyRunnable stores 20, after which this row is
        // no longer added.
        if (PrefUtils.getBatteryNotifyThreshold(ctx) == -1) {
            ResultItem item = new ResultItem();
            final int iconBgRes = R.color.result_line_box;
            item.setTitle((CharSequence) ctx.getString(R.string.str_result_title_battery));
            item.setSummary(ctx.getString(R.string.str_result_summary_battery));
            item.setIconBackground(iconBgRes);
            item.setIcon(ctx.getResources().getDrawable(R.drawable.icon_result_battery_enable));
            item.setButtonText(ctx.getString(R.string.str_next));
            item.setType(ResultItem.TYPE_FULL);
            item.setActionable(false);
            item.setAction(new BatteryNotifyRunnable(ctx, item));
            itemList.add(item);
        }
    }

    /**
     * 空实现，不添加结果项
     */
    private static void addEmptyItem(Context ctx, List<ResultItem> itemList) {
        // no items added for these action types
    }

    public static void launchCleanResult(Context ctx, int actionType, long boostedMem) {
        // A failing EventBus post is printed and swallowed, so the activity still starts.
        try {
            EventBus.getDefault().post(new ResultActivityTarget(ResultCleanActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = new Bundle();
        // ResultCleanActivity receives the type and size under these keys, with no count key.
        extras.putInt("key_result_type", actionType);
        extras.putLong("key_result_total_size", boostedMem);
        IntentUtils.startActivity(ctx, ResultCleanActivity.class, extras);
    }

    public static void launchDialogResult(Context ctx, int actionType, long boostedMem, long cleanedSize) {
        try {
            EventBus.getDefault().post(new ResultActivityTarget(DialogResultActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = new Bundle();
        extras.putInt("key_result_type", actionType);
        extras.putLong("key_result_total_size", boostedMem);
        // Unlike launchCleanResult, this also passes cleanedSize under key_result_total_count.
        extras.putLong("key_result_total_count", cleanedSize);
        IntentUtils.startActivity(ctx, DialogResultActivity.class, extras);
    }
}
