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
            if(m.what == 201 && fragment.mAdapter != null && fragment.getActivity() != null) {
                // Cleared first so setNodes builds fresh holders instead of reusing ones cached
                // for the old positions.
                fragment.mAdapter.clearHolders();
                final ArrayList<FileNode<String>> nodes = fragment.getFileList(fragment.mCurrentNode);
                fragment.mAdapter.setNodes(nodes);
                // A refresh ends select mode. The fragment must still be added before its buttons
                // are updated.
                if(fragment.mAdapter.isSelectMode()){
                    try{
                        if(fragment.isAdded()){
                            fragment.mAdapter.setSelectMode(false);
                            fragment.updateSelectButtonState(fragment.mAdapter.getSelectedFiles());
                        }
                    }catch (Exception e){}
                }
                fragment.mAdapter.notifyDataSetChanged();
                fragment.setLoading(false);
                // Sent after the list is updated so listeners see the new state.
                LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("com.refresh_clean"));
            }
        } catch (Exception e) {
        }
    }
}
