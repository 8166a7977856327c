/*
 * Value holder for one cache finding: name, description, path, extra text, size, count and type,
 * all set in the constructor and never changed by the class; getters expose path, name, size and
 * description.
 */
package lanbetra.toolbox.full.clean;

public class CacheEntry {
    private String name;
    private String description;
    private String path;
    private String extra;
    private long size;
    private int count;

    private int type;

    public CacheEntry(String name, String description, String path, String extra, long size, int count, int type) {
        this.name = name;
        this.description = description;
        this.path = path;
        this.extra = extra;
        this.size = size;
        this.count = count;
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public String getDescription() {
        return this.description;
    }
}
