package base.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.skin.event.DataChangedEvent;

import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

public class CommonEmptyView extends RelativeLayout {
   private Context context;
   private TextView contentView;
   private IconicsTextView iconView;

   public CommonEmptyView(Context context) {
      super(context);
   }

   public CommonEmptyView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CommonEmptyView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   /**
    * Needs the inflated children, so it runs from onFinishInflate; setContent and setIconFontText
    * rely on it having run.
    */
   private void initViews() {
      this.context = this.getContext();
      this.iconView = (IconicsTextView)this.findViewById(R.id.iv_default);
      this.contentView = (TextView)this.findViewById(R.id.tv_content);
      this.iconView.setTextColor(IconLoader.getInstance().getColor(R.color.common_empty_view_color));
      this.contentView.setTextColor(IconLoader.getInstance().getColor(R.color.common_empty_view_text_color));
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Paired with the EventBus call in onDetachedFromWindow; keep both or neither.
      EventBus.getDefault().register(this);
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      EventBus.getDefault().unregister(this);
   }

   public void onEventMainThread(DataChangedEvent event) {
      try {
         // Re-reads both skin colors. The null check covers events that arrive before inflation,
         // and failures are ignored.
         if(this.iconView != null && this.contentView != null) {
            this.iconView.setTextColor(IconLoader.getInstance().getColor(R.color.common_empty_view_color));
            this.contentView.setTextColor(IconLoader.getInstance().getColor(R.color.common_empty_view_text_color));
         }

         return;
      } catch (Exception ignored) {
      }
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      this.initViews();
   }

   public void setContent(String content) {
      this.contentView.setText(content);
   }

   public void setContent(int resId) {
      // Uses the context stored in initViews.
      Resources resources = this.context.getResources();
      String content = resources.getString(resId);
      this.contentView.setText(content);
   }

   public void setIconFontText(String text) {
      this.iconView.setText(text);
   }
}
