/*
 * Captures a file's path, name, size and modification time when constructed, then derives its age
 * and remaining retention days from that time; RecycleManager.purgeExpired deletes a file when its
 * remaining days reach 0.
 */
package lanbetra.toolbox.full.recycle;

import base.util.MathUtil;

import java.io.File;

/**
 * 回收站文件信息
 */
public class RecycleFileInfo {
    public String path;
    public String name;
    public long size;
    public long lastModified;
    public boolean checked;

    public RecycleFileInfo(File f) {
        this.path = f.getAbsolutePath();
        this.name = f.getName();
        this.size = f.length();
        this.lastModified = f.lastModified();
    }

    /**
     * 计算文件年龄（天数）
     */
    public long ageInDays() {
        // Integer division truncates, so a file modified 6.9 days ago has an age of 6.
        return (System.currentTimeMillis() - lastModified) / (24 * 60 * 60 * 1000);
    }

    /**
     * 剩余可保存天数（最多7天）
     */
    public long remainingDays() {
        return MathUtil.clamp(0L, 7L - ageInDays(), 7L);
    }
}
