package d1;

import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import w0.f0_2;

/** Stand-in for the media engine's player (a renderer, not rebuilt): items, state, play-when-ready, volume, surface, speed; tells its listeners. */
public final class p0_2 extends w0.e_2 {
    public final Focus y = new Focus();
    public final Listeners l = new Listeners();
    public final q1.v_2 h = new q1.m_2();
    public final m1.w_2.Factory q = new m1.w_2.Factory();
    public final List<d_2> o = new ArrayList<>();
    public final boolean p = true;
    public final l8.b_2 renderers;
    public final a1_2 k;
    public Order H = new Order(0);
    public a2_2 W = new a2_2(new d2_2(o, H));
    public int C;
    public float volume = 1f;
    public Surface surface;
    public boolean released;
    private final Looper looper = Looper.myLooper();

    public p0_2(u_2 builder) {
        renderers = builder.c.get();
        k = new a1_2(this, builder.context);
    }

    /** Checks that the player is used on the thread that built it. */
    public void R() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int j() {
        return W.e;
    }

    public boolean c() {
        return W.l;
    }

    public int p() {
        return W.m;
    }

    public long r() {
        return k.position();
    }

    public long getDuration() {
        return k.durationMs;
    }

    @Override
    public void u(long positionMs) {
        k.seek(positionMs);
    }

    /** Prepares: an idle player starts buffering and its core loads the item. */
    public void G() {
        if (W.e == 1) {
            O(W.g(W.a.p() ? 4 : 2), 0, 1, false, 4, z(W), -1);
            k.load();
        }
    }

    public void K(float volume) {
        this.volume = volume;
    }

    public void J(Surface surface) {
        this.surface = surface;
    }

    /** The surface's size: this stand-in draws nothing, so it keeps none. */
    public void F(int width, int height) {
    }

    /** Sets play-when-ready; a command other than 1 (play) suppresses playing. */
    public void N(int command, int reason, boolean playWhenReady) {
        a2_2 next = W.copy();
        next.l = playWhenReady;
        next.m = playWhenReady && command != 1 ? 1 : 0;
        O(next, 0, reason, false, 4, z(next), -1);
    }

    /** Takes the new playback info, lets the core follow it and tells the listeners of a state change. */
    public void O(a2_2 info, int timelineReason, int playReason, boolean discontinuity, int discontinuityReason,
                  long discontinuityUs, int oldIndex) {
        final int old = W.e;
        W = info;
        k.sync();
        if (old != info.e) {
            l.e(4, listener -> listener.J(info.e));
        }
    }

    /** Index of the info's current item. */
    public int A(a2_2 info) {
        return Math.max(0, info.a.items.indexOf(info.b));
    }

    /** Position of the info in microseconds. */
    public long z(a2_2 info) {
        return info.s;
    }

    /** Item and position in microseconds for an item index and a position in milliseconds. */
    public Pair<d_2, Long> E(d2_2 timeline, int index, long positionMs) {
        d_2 item = timeline.p() ? new d_2(new Object(), null) : timeline.items.get(index);
        return Pair.create(item, z0.e0_2.J(positionMs));
    }

    /** The info moved onto a new timeline at the given item and position. */
    public a2_2 D(a2_2 info, d2_2 timeline, Pair<d_2, Long> position) {
        a2_2 next = info.copy();
        next.a = timeline;
        next.b = position.first;
        next.s = position.second;
        return next;
    }

    /** Stops: the core drops its work and the player goes idle. */
    public void L() {
        k.stop();
        O(W.g(1), 0, 1, false, 4, z(W), -1);
    }

    /** Releases: nothing more reaches the listeners. */
    public void H() {
        k.stop();
        l.clear();
        released = true;
    }

    /** A queued item: id a and source b. */
    public static final class d_2 {
        public final Object a;
        public final m1.w_2 b;

        public d_2(Object uid, m1.w_2 source) {
            a = uid;
            b = source;
        }
    }

    /** The play order of n queued items. */
    public static final class Order {
        public final int n;

        Order(int n) {
            this.n = n;
        }

        public Order b(int count) {
            return new Order(n - count);
        }

        public Order e(int count) {
            return new Order(n + count);
        }
    }

    /** Audio focus: this player does not handle it, so play-when-ready gives command 1 (play), else 0. */
    public static final class Focus {
        public int e(int state, boolean playWhenReady) {
            return playWhenReady ? 1 : 0;
        }
    }

    /** Something to tell a listener. */
    public interface Event {
        void a(f0_2.b_2 listener);
    }

    /** The player's listeners. */
    public static final class Listeners extends ArrayList<f0_2.b_2> {
        public void a(f0_2.b_2 listener) {
            add(listener);
        }

        public void e(int flag, Event event) {
            for (f0_2.b_2 listener : new ArrayList<>(this)) {
                event.a(listener);
            }
        }
    }
}
