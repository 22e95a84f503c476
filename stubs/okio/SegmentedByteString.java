package okio;

/** Stand-in for Okio's segmented byte string: its segments and the directory of their end offsets. */
public final class SegmentedByteString {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedByteString(byte[]... segments) {
        this.segments = segments;
        // Okio's directory is twice as long, because it also holds each segment's start position.
        this.directory = new int[segments.length];
        int end = 0;
        for (int i = 0; i < segments.length; i++) {
            end += segments[i].length;
            directory[i] = end;
        }
    }
}
