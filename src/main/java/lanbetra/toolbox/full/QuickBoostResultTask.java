/*
 * Runnable that picks which quick boost result to show, based on the size passed in.
 */
package lanbetra.toolbox.full;

import com.cyraren.applocker.R;

class QuickBoostResultTask implements Runnable {
    final QuickBoostAnimActivity.RotateListener owner;
    final long fileSize;
    final String filePath;
    final String fileName;
    QuickBoostResultTask(QuickBoostAnimActivity.RotateListener owner, long fileSize, String filePath, String fileName){
        this.owner = owner;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.fileName = fileName;
    }
    @Override
    public void run() {
        // 超过10M显示加速结果，反之显示已加速
        if(fileSize >= 10 * 1024 * 1024) {
            owner.outer.showResult(owner.outer.boostTask.boostedSize,
                    filePath, fileName);
        } else {
            owner.outer.showResult(-1,
                    owner.outer.getString(
                            R.string.quick_ram_boost_finish_result_boosted), null);
        }
    }
}
