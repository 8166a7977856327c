/*
 * Sort click handler that instantiates the fragment's inner SortDialogListener and logs the
 * v8_fm_images_sortby analytics event with the fragment's context.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class SortClickListener
  implements View.OnClickListener
{
  final FileImagesFragment fragment;

  SortClickListener(FileImagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.new SortDialogListener();
    EventLogger.logEvent(this.fragment.getContext(), "v8_fm_images_sortby");
  }
}
