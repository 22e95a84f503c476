package androidx.media3.common;

/** Stand-in for the media library's ColorInfo: a video's colour space, range, transfer, HDR info and bit depths. */
public final class ColorInfo implements Bundleable {
    public static final String KEY_COLOR_SPACE = "colorSpace";
    public static final String KEY_COLOR_RANGE = "colorRange";
    public static final String KEY_COLOR_TRANSFER = "colorTransfer";
    public static final String KEY_HDR_STATIC_INFO = "hdrStaticInfo";
    public static final String KEY_LUMA_BITDEPTH = "lumaBitdepth";
    public static final String KEY_CHROMA_BITDEPTH = "chromaBitdepth";

    /**
     * These fields compare by identity here, since media3's ColorInfo overrides equals and
     * hashCode and this stub does not.
     */
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;
    public final int lumaBitdepth;
    public final int chromaBitdepth;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo,
            int lumaBitdepth, int chromaBitdepth) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
        this.lumaBitdepth = lumaBitdepth;
        this.chromaBitdepth = chromaBitdepth;
    }
}
