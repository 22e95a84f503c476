package d1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media engine's playlist timeline (a renderer, not rebuilt): the queued items and their count n. */
public final class d2_2 {
    public final List<p0_2.d_2> items;
    public final int n;

    public d2_2(List<p0_2.d_2> items, p0_2.Order order) {
        this.items = new ArrayList<>(items);
        n = this.items.size();
    }

    /** Whether nothing is queued. */
    public boolean p() {
        return n == 0;
    }
}
