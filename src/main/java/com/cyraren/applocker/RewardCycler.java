/*
 * A lazily created singleton that rotates the reward dialog's offer among three lockable features
 * using a turn counter. nextRewardType maps cycleCount % 3 to a preferred feature; when that
 * feature is unlocked, it falls forward to the next locked one and bumps cycleCount so the skip is
 * remembered. advance then moves to the next turn.
 */
package com.cyraren.applocker;

import android.content.Context;

import com.velvatra.FileManagerMainActivity;

import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

/**
 * Picks in turn which locked feature the reward dialog offers.
 */
public class RewardCycler {

    public static final int TYPE_REWARD_FILE_MANAGER = 0;
    public static final int TYPE_REWARD_DUPLICATE = 1;
    public static final int TYPE_REWARD_IMG_COMPRESS = 2;

    private static RewardCycler instance;
    private int rotation = 1;
    private int cycleCount = 0;
    private Context context;

    private RewardCycler(Context context) {
        this.context = context;
    }

    /**
     * Context arguments after the first call are ignored, because the first instance is reused.
     */
    public static RewardCycler getInstance(Context context){
        if (instance == null){
            instance = new RewardCycler(context);
            return instance;
        } else  {
            return instance;
        }
    }

    public void advance() {
        cycleCount++;
    }


    /**
     * Returns the feature for the current turn, or the next locked one after it.
     */
    public int nextRewardType() {
        // Example: with cycleCount 4 the index is 1. If duplicate photos are unlocked but compress
        // is locked, cycleCount becomes 5 and compress is returned, so after advance() it is 6,
        // index 0.
        int index = cycleCount % 3;

        switch (index) {
            case 0:
                if (FileManagerMainActivity.isFileLocked())
                    return TYPE_REWARD_FILE_MANAGER;
                else if (DuplicatePhotoActivity.isLocked()) {
                    cycleCount++;
                    return TYPE_REWARD_DUPLICATE;
                } else if (ImgCompressActivity.isLocked()) {
                    cycleCount = cycleCount + 2;
                    return TYPE_REWARD_IMG_COMPRESS;
                }
                break;
            case 1:
                if (DuplicatePhotoActivity.isLocked()) {
                    return TYPE_REWARD_DUPLICATE;
                } else if (ImgCompressActivity.isLocked()) {
                    cycleCount++;
                    return TYPE_REWARD_IMG_COMPRESS;
                } else if (FileManagerMainActivity.isFileLocked()) {
                    cycleCount = cycleCount + 2;
                    return TYPE_REWARD_FILE_MANAGER;
                }
                break;
            case 2:
                if (ImgCompressActivity.isLocked()) {
                    return TYPE_REWARD_IMG_COMPRESS;
                } else if (FileManagerMainActivity.isFileLocked()) {
                    cycleCount++;
                    return TYPE_REWARD_FILE_MANAGER;
                } else if (DuplicatePhotoActivity.isLocked()) {
                    cycleCount = cycleCount + 2;
                    return TYPE_REWARD_DUPLICATE;
                }
                break;
            default:
                return 0;
        }
        // Reached only when none of the three features is locked; the raw index is returned.
        return index;
    }

    public void setCycleCount(int cycleCount) {
        // Non-negative input is reduced to 0..2; a negative argument leaves a negative remainder,
        // which nextRewardType's default maps to 0.
        this.cycleCount = cycleCount % 3;
    }
}
