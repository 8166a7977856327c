package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CleanViewContainer extends LinearLayout {
   OnDrawListener drawListener;

   public CleanViewContainer(Context context) {
      super(context);
   }

   public CleanViewContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      // Called after the children are drawn, on every draw pass rather than once.
      if(this.drawListener != null) {
         this.drawListener.onDrawFinished();
      }

   }

   public interface OnDrawListener {
      void onDrawFinished();
   }
}
