package w0;

/** Stand-in for the media engine's video size, media3's VideoSize (a renderer, not rebuilt): width and height. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
