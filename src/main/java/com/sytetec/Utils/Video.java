package com.sytetec.Utils;

/**
 * One video as the list adapters show it: a media-store id, a title, a file path, a duration in
 * seconds, a thumbnail URL and a raw resource id.
 */
public class Video {

    private String id, title, path, duration, thumb;
    private int videoResourceId;

    public Video(String id, String title, String path, String duration, String thumb, int videoResourceId) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.thumb = thumb;
        this.videoResourceId = videoResourceId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumb() {
        return thumb;
    }

    public int getVideoResourceId() {
        return videoResourceId;
    }
}
