package core;

import java.util.Map;

import dispatch.Dispatcher;
import entity.ContextItem;
import handle.TrackerHandle;
import payload.PayloadBuilder;

/** Stand-in for the analytics tracker's controller: the handle callers track through. */
public final class TrackerController extends TrackerHandle implements Dispatcher {
    public TrackerController(TrackerInstance instance) {
        super(instance);
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent() {
        return (T) this;
    }

    /** Sends the context on its own, as an item with no event. */
    @Override
    public void send(Map<String, Object> data, String schema) {
        PayloadBuilder builder = new PayloadBuilder(null, null);
        builder.contexts.add(new ContextItem(data, schema));
        track(builder);
    }

    public void track(PayloadBuilder builder) {
        ((TrackerInstance) provider).getCore().track(builder);
    }
}
