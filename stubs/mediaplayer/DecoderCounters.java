package mediaplayer;

/** Stand-in for the media library's DecoderCounters: frames a video decoder rendered and dropped. */
public final class DecoderCounters {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
