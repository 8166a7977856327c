package lanbetra.toolbox.full.notifier;

import android.content.Context;

import base.util.PrefStore;

import lanbetra.toolbox.full.command.AppCommand;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.command.CacheCommand;
import lanbetra.toolbox.full.command.JunkCommand;
import lanbetra.toolbox.full.command.ResidualCommand;
import lanbetra.toolbox.full.command.ThumbnailCleaner;

// junk size threshold for showing the notifier
public class NotifierThreshold
{
    public static long KB = 1L;
    public static long MB = 1024L * KB;
    public static long GB = 1024L * MB;

    /**
     * KB is 1, so the threshold is 600 × 1024 × 1024 = 629,145,600 in the unit the commands store.
     */
    private static final long THRESHOLD = GB*600;

    /**
     * compare properties with threshold.
     *
     * @return if so, fire
     */
    public static boolean isOverThreshold(Context context) {
        long total = totalSize(context);
        // Inclusive: a total exactly equal to THRESHOLD fires.
        if (total >= THRESHOLD)
            return true;
        else
            return false;
    }

    /**
     * sum of the sizes stored by all commands.
     *
     * @return current total size.
     */
    public static long totalSize(Context context) {
        long totalsize = 0;
        // get summary part
        long s1 = PrefStore.getLong(context,CacheCommand.TAG, 0L);

        long s2 = PrefStore.getLong(context,ResidualCommand.TAG,0L);

        long s3 = PrefStore.getLong(context,ThumbnailCleaner.TAG,0L);

        long s4 = PrefStore.getLong(context,BoostCommand.TAG,0L);

        long s5 = PrefStore.getLong(context,JunkCommand.TAG,0L);

        long s6= PrefStore.getLong(context,AppCommand.TAG,0L);

        // The six keys must stay in step with those written in NotifierCommandListener.
        totalsize = s1+s2+s3+s4+s5+s6;
        return totalsize;
    }

}
