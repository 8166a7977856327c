/*
 * Declares a single no-argument callback, onActivityFinish, for implementers to receive.
 */
package base.util.ui.titlebar;

/**
 * Activity间关闭消息监听器
 * 
 *
 */
public interface ActivityFinishListener {
	public void onActivityFinish();
}
