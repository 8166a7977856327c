/*
 * Moves the view's progress by one per run, up for COUNT and down for COUNT_BACK. While progress
 * stays within 0 to 100 it notifies the listener, redraws and reposts progressRunnable after
 * duration / 60, so a duration of 6000 gives 100.
 */
package util.ui;

class CountDownTicker implements Runnable {

    final CountDownProgressView view;

    CountDownTicker(CountDownProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.removeCallbacks(this);

        switch (view.progressType) {
            case COUNT:
                view.progress++;
                break;
            case COUNT_BACK:
                view.progress--;
                break;
            default:
                break;
        }

        // A value outside the range goes to handleOutOfRange and nothing more is posted, which
        // ends the ticking.
        if (view.progress < 0 || view.progress > 100) {
            view.progress = view.handleOutOfRange(view.progress);
        } else {
            if (view.progressListener != null) {
                view.progressListener.onProgress(view.progress);
            }
            view.invalidate();
            view.postDelayed(view.progressRunnable, view.duration / 60L);
        }
    }
}
