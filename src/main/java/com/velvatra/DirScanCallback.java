/*
 * Builds the per-folder list from image scan results. The first image seen in a non-empty
 * directory creates a FolderInfo with that image as cover and count 1, records it in the task's
 * dirNames and folderByPath maps, and appends it to the activity's mDirItems. Each later image in
 * the same directory raises the count and lets the task's selectFile choose between the current
 * cover and the new file.
 */
package com.velvatra;

import android.text.TextUtils;

import com.velvatra.util.FileCategoryIndex;

import java.io.File;

class DirScanCallback
  implements FileCategoryIndex.ImageListener
{
  final FileImageDirActivity.LoadFolderTask owner;

  DirScanCallback(FileImageDirActivity.LoadFolderTask owner)
  {
    this.owner = owner;
  }

  @Override
  public void onImageFound(String imagePath, String dirPath)
  {
    if (!this.owner.dirNames.containsKey(dirPath))
    {
      // An empty dirPath is never stored, so every image with an empty directory path is dropped
      // here.
      if (!TextUtils.isEmpty(dirPath))
      {
        this.owner.dirNames.put(dirPath, imagePath);
        FileImageDirActivity.FolderInfo folder = this.owner.activity.new FolderInfo();
        folder.dirPath = dirPath;
        // last path segment is the folder's display name
        folder.name = dirPath.substring(dirPath.lastIndexOf("/"), dirPath.length()).replace("/", "");
        folder.cover = new File(imagePath);
        folder.count = 1;
        this.owner.activity.mDirItems.add(folder);
        this.owner.folderByPath.put(dirPath, folder);
      }
    }
    else
    {
      FileImageDirActivity.FolderInfo folder = this.owner.folderByPath.get(dirPath);
      File cover = folder.cover;
      folder.cover = this.owner.selectFile(cover, new File(imagePath));
      folder.count++;
    }
  }
}
