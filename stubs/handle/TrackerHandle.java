package handle;

/** Stand-in for the analytics tracker's handle: the tracker service it fronts. */
public class TrackerHandle {
    public final Object provider;

    public TrackerHandle(Object provider) {
        this.provider = provider;
    }
}
