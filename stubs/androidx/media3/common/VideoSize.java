package androidx.media3.common;

/** Stand-in for the media library's VideoSize (a video's size): width and height. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
