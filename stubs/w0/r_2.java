package w0;

/** Stand-in for the media engine's illegal seek position error (a renderer, not rebuilt). */
public final class r_2 extends IllegalStateException {
}
