/*
 * Refreshes a SimpleAnalysisListFragment's list when message 201 arrives. It drops the adapter's
 * cached holders, rebuilds the nodes from the displayed node, leaves selection mode, redraws and
 * hides the loading state.
 */
package com.velvatra.occupancy;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

class AnalysisHandler extends Handler {
    final SimpleAnalysisListFragment fragment;

    AnalysisHandler(SimpleAnalysisListFragment simpleAnalysisListFragment) {
        fragment = simpleAnalysisListFragment;
    }

    @Override
    public void handleMessage(Message m) {
        try {
            // Other message codes, a null adapter or a detached fragment are ignored; any
            // exception during the refresh is swallowed by the outer catch.
            if(m.what == 201 && fragment.adapter != null && fragment.getActivity() != null) {
                // Holders are cached by position, so the cache must be cleared before setNodes or
                // old files would appear at the new indexes.
                fragment.adapter.clearCache();
                final ArrayList<FileNode<String>> nodes = fragment.buildNodeList(fragment.displayedNode);
                fragment.adapter.setNodes(nodes);
                if(fragment.adapter.isSelectionMode()){
                    try{
                        if(fragment.isAdded()){
                            fragment.adapter.setSelectionMode(false);
                            // updateSelectionUi receives the selection taken from the freshly
                            // rebuilt holders.
                            fragment.updateSelectionUi(fragment.adapter.getSelectedFiles());
                        }
                    }catch (Exception e){}
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.showLoading(false);
                // The local broadcast goes out only after the list has been redrawn.
                LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("com.refresh_clean"));
            }
        } catch (Exception e) {
        }
    }
}
