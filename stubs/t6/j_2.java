package t6;

/** Stand-in for Material's shape appearance model: the corner radius of a rounded rectangle. */
public final class j_2 {
    public final float cornerRadius;

    public j_2(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
