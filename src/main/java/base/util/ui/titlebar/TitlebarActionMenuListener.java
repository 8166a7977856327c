package base.util.ui.titlebar;

/**
 * Titlebar动作菜单监听器
 * 
 *
 */
public interface TitlebarActionMenuListener {
	/**
	 * 菜单点击事件监听器
	 * 
	 * @param menuItemId
	 */
	public void onTitlebarActionMenuClick(int menuItemId);
}
