/*
 * Click handler for the main page CPU cooler entry. It starts CpuCoolerActivity from the
 * application context via IntentUtils and then records "main_page_cpucooler".
 */
package com.cyraren.applocker.activity;

import android.view.View;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

class MainPageCpuCoolerClickListener implements View.OnClickListener {
    
    final MainPageActivity activity;
    
    MainPageCpuCoolerClickListener( final MainPageActivity _activity ) {
        
        activity = _activity;
    }
    
    @Override
    public void onClick(final View v) {
        
        // The event is logged only if the start call returns without throwing. Any Throwable is
        // printed and the click is dropped.
        try {
            IntentUtils.startActivity(activity.getApplicationContext(), CpuCoolerActivity.class);
            EventLogger.logEvent(activity.getApplicationContext(), "main_page_cpucooler");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
