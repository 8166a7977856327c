/*
 * Back click handler that lets the fragment consume the press through pressBack and finishes the
 * host activity only when pressBack returns false.
 */
package com.velvatra;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final FileImagesFragment fragment;

  BackClickListener(FileImagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.fragment.pressBack())
      this.fragment.getActivity().finish();
  }
}
