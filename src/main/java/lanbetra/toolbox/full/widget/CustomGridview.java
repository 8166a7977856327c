/*
 * A GridView that cannot be scrolled by dragging and measures itself tall enough to lay out every
 * row.
 */
package lanbetra.toolbox.full.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridview extends GridView {
	public CustomGridview(Context context) {
		super(context);
	}
	public CustomGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 设置不滚动
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Move events are consumed here without reaching the grid, while down and up still pass
	    // through so item clicks keep working.
	    if(ev.getAction()==MotionEvent.ACTION_MOVE){
	        return true;//禁止Gridview进行滑动
	    }
	    return super.dispatchTouchEvent(ev);
	}
	/**
	 * 通过重新计算高度，包含所有item在GridView中显示
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the grid take its full content height; the shift by 2
		// keeps the size clear of the two high bits that hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
		
	}
}
