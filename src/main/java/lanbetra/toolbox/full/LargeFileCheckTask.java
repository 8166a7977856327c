/*
 * Runnable that picks what the outer activity of a FadeAnimationListener shows: the captured path
 * and name under resultInfo.type for a large size, otherwise type -1 with the clean_aready string
 * and no name.
 */
package lanbetra.toolbox.full;

class LargeFileCheckTask implements Runnable {
    final QuickBoostAnimActivity.FadeAnimationListener owner;
    final long size;
    final String path;
    final String name;

    LargeFileCheckTask(QuickBoostAnimActivity.FadeAnimationListener listener, long size, String path, String name) {
        owner = listener;
        this.size = size;
        this.path = path;
        this.name = name;
    }

    @Override
    public void run() {
        // 10 MB
        if (size >= 10485760L) {
            owner.outer.showResult(owner
                    .outer.resultInfo.type, path, name);
            return;
        }
        owner.outer.showResult(-1,
                owner.outer.getString(R.string.clean_aready), null);
    }
}
