/*
 * Two no-argument hooks around BoostDataManager's refresh; implementers get only the timing, no
 * data.
 */
package lanbetra.toolbox.full.boost;

/**
 * Told before and after BoostDataManager re-reads the memory and storage figures.
 */
public interface UpdateTaskListener {
    void onUpdateTaskPreExecute();

    void onUpdateTaskPostExecute();
}
