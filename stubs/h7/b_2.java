package h7;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the renamed ORM's content observer: a counts the observers registered for table
 * changes; table changes are sent to the content resolver only while it is above zero.
 */
public final class b_2 {

    public static final AtomicInteger a = new AtomicInteger();
}
