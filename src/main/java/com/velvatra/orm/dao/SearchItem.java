/*
 * Plain entity of the file index, with one field per SEARCH_ITEM column, read and written by
 * SearchDao. Boxed types let each column hold NULL.
 */
package com.velvatra.orm.dao;

/**
 * Entity of the file index: one row per file or folder on the storage.
 */
public class SearchItem {

    /**
     * Null until the item is inserted; SearchDao then stores the new row id here.
     */
    private Long id;
    /**
     * Unique across the table, so saving a second item with the same path replaces the first row.
     */
    private String path;
    private String name;
    private String mimeType;
    private String suffix;
    private Long size;
    /**
     * SearchDao stores this as 1 or 0.
     */
    private Boolean isFolder;

    public SearchItem() {
    }

    public SearchItem(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the column order that SearchDao.readEntity reads.
     */
    public SearchItem(Long id, String path, String name, String mimeType, String suffix, Long size, Boolean isFolder) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.suffix = suffix;
        this.size = size;
        this.isFolder = isFolder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(Boolean isFolder) {
        this.isFolder = isFolder;
    }

}
