package model;

/**
 * One row of SampleAdapter: the location Picasso loads, as a URI string.
 */
public class Thumb {
    private String thumbs;

    public Thumb(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getThumbs() {
        return thumbs;
    }
}
