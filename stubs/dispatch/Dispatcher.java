package dispatch;

import java.util.Map;

/** Stand-in for the analytics tracker's dispatcher: sends a context's data under its schema. */
public interface Dispatcher {
    void send(Map<String, Object> data, String schema);
}
