package androidx.media3.common;

/** Stand-in for the media library's HeartRating: unrated, or rated with a heart or without. */
public final class HeartRating extends Rating {
    public static final String FIELD_RATED = "rated";
    public static final String FIELD_IS_HEART = "isHeart";

    public final boolean rated;
    public final boolean isHeart;

    public HeartRating() {
        rated = false;
        isHeart = false;
    }

    public HeartRating(boolean isHeart) {
        rated = true;
        this.isHeart = isHeart;
    }
}
