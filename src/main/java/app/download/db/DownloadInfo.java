/*
 * Plain record of one download: seven string fields with getters and setters, one per column of
 * the download table, so size and status are held as text too.
 */
package app.download.db;

/**
 * 一条下载记录
 */
public class DownloadInfo {
    /**
     * In the download table the URL column is the primary key, so two records with the same url
     * share one row.
     */
    private String url;
    private String type;
    private String size;
    private String name;
    private String status;
    private String path;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
