/*
 * Groups audio files reported by a scan into per-folder AudioDirItem entries kept by the owning
 * LoadAudioDirsTask. albumArtMap marks the folders already seen, dirItemMap finds each folder's
 * entry, and the activity's mDirItems list receives new entries, so the three have to stay in
 * step.
 */
package com.velvatra;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

import com.velvatra.util.FileCategoryIndex;

import java.io.File;

class AudioDirScanCallback implements FileCategoryIndex.AudioListener {

    final FileAudioDirActivity.LoadAudioDirsTask owner;

    AudioDirScanCallback(FileAudioDirActivity.LoadAudioDirsTask task) { owner = task; }

    @Override
    public void onAudioFound(String filePath, String folderPath, long fileId) {
        File f = new File(filePath);
        // Files missing from disk are skipped entirely, so they neither get a cover Uri cached nor
        // count toward a folder.
        if (!f.exists()) return;

        Uri coverUri = ContentUris.withAppendedId(owner.albumArtBaseUri, fileId);
        UriCache.getInstance().put(filePath, coverUri);

        if (!owner.albumArtMap.containsKey(folderPath)) {
            // A null or empty folder path gets no entry; nothing is put into albumArtMap, so every
            // later file with that path returns here too.
            if (TextUtils.isEmpty(folderPath)) return;

            owner.albumArtMap.put(folderPath, filePath);
            FileAudioDirActivity.AudioDirItem newDir = owner.activity.new AudioDirItem();
            newDir.folderDir = folderPath;
            // Keeps the text after the last slash: "/sdcard/Music" gives "/Music" from substring,
            // and replace drops the slash to leave "Music".
            newDir.folderName = folderPath.substring(folderPath.lastIndexOf("/"), folderPath.length()).replace("/", "");
            newDir.albumArtUri = ContentUris.withAppendedId(owner.albumArtBaseUri, fileId);
            newDir.audioCount = 1;
            newDir.lastModifiedFile = f;
            owner.activity.mDirItems.add(newDir);
            owner.dirItemMap.put(folderPath, newDir);
        } else {
            FileAudioDirActivity.AudioDirItem dirItem = owner.dirItemMap.get(folderPath);
            File currentFile = dirItem.lastModifiedFile;
            Uri currentUri = dirItem.albumArtUri;
            dirItem.albumArtUri = owner.pickSortedFile(dirItem, currentFile, currentUri, f, ContentUris.withAppendedId(owner.albumArtBaseUri, fileId));
            dirItem.audioCount++;
        }
    }
}
