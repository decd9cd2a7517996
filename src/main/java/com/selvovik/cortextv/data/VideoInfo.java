package com.selvovik.cortextv.data;

/**
 * One entry of the server's video list; Gson fills the fields by name. url may be relative to the
 * server's base URL.
 */
public class VideoInfo {

    /**
     * Also names the downloaded file under the app's videos folder and its index key.
     */
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
