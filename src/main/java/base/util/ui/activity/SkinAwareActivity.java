package base.util.ui.activity;

/**
 * Marker implemented by the themed base activities.
 *
 * @see BaseActivity
 */
public interface SkinAwareActivity { }
