package androidx.media3.common;

/** Stand-in for the media library's Rating: the bundle key of the rating type. */
public abstract class Rating implements Bundleable {
    public static final String FIELD_RATING_TYPE = "ratingType";
}
