package w0;

/** Stand-in for the media engine's video size (a renderer, not rebuilt): width f and height g. */
public final class VideoSize {
    public final int f;
    public final int g;

    public VideoSize(int width, int height) {
        f = width;
        g = height;
    }
}
