/*
 * Click listener that just finishes the GiftBoxAdActivity it was given.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

/**
 * 关闭按钮/区域监听
 */
class CloseClickListener implements View.OnClickListener
{

    final GiftBoxAdActivity activity;

    CloseClickListener(GiftBoxAdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
