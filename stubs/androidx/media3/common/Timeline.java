package androidx.media3.common;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media library's Timeline: windows of consecutive periods; lookups fill the caller's Window or Period. */
public class Timeline {
    /**
     * This stub is concrete, but media3's Timeline is abstract, and its Window and Period carry
     * many more fields than these.
     */
    public static final Timeline EMPTY = new Timeline();

    private final Period[] periods;
    private final List<Window> windows = new ArrayList<>();

    /** periods come grouped by window, window indexes counting up from 0. */
    public Timeline(Period... periods) {
        this.periods = periods;
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].windowIndex == windows.size()) {
                Window window = new Window();
                window.firstPeriodIndex = i;
                windows.add(window);
            }
            windows.get(windows.size() - 1).lastPeriodIndex = i;
        }
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    public int getWindowCount() {
        return windows.size();
    }

    public Window getWindow(int windowIndex, Window window) {
        Window source = windows.get(windowIndex);
        window.firstPeriodIndex = source.firstPeriodIndex;
        window.lastPeriodIndex = source.lastPeriodIndex;
        return window;
    }

    public Object getUidOfPeriod(int periodIndex) {
        return periods[periodIndex].uid;
    }

    /** Returns -1 when no period has the uid. */
    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Period source = periods[periodIndex];
        period.uid = setIds ? source.uid : null;
        period.windowIndex = source.windowIndex;
        period.positionInWindowUs = source.positionInWindowUs;
        period.adGroupTimesUs = source.adGroupTimesUs;
        return period;
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }

    /** The periods that one window spans. */
    public static final class Window {
        public int firstPeriodIndex;
        public int lastPeriodIndex;
    }

    /** One period: its uid, window, offset in the window (may be negative) and ad group times. */
    public static final class Period {
        public Object uid;
        public int windowIndex;
        public long positionInWindowUs;
        public long[] adGroupTimesUs = new long[0];

        public Period() {}

        public Period(Object uid, int windowIndex, long positionInWindowUs, long... adGroupTimesUs) {
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.positionInWindowUs = positionInWindowUs;
            this.adGroupTimesUs = adGroupTimesUs;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return adGroupTimesUs[adGroupIndex];
        }
    }
}
