/*
 * One-shot global layout listener that unregisters itself from the holder's item view tree
 * observer on the first layout pass. It uses removeOnGlobalLayoutListener from API 16 and the
 * older removeGlobalOnLayoutListener below that.
 */
package com.velvatra;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutListenerRemover
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final FileImageDirActivity.FolderViewHolder holder;

  LayoutListenerRemover(FileImageDirActivity.FolderViewHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public void onGlobalLayout()
  {
    if (Build.VERSION.SDK_INT > 15)
      this.holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    else
      this.holder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
