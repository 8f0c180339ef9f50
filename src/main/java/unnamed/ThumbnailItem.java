package unnamed;

/**
 * One row of the category strip: its title and the URL of its icon.
 */
public class ThumbnailItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
