package app.player.tasks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.google.common.collect.ImmutableList;
import com.selvelio.avcore.MediaPlayer;

import d1.a1_2;
import d1.a2_2;
import d1.d2_2;
import d1.p0_2;
import d1.p_2;
import d1.u_2;
import d1.z1_2;

import app.playback.metrics.v_2;

import java.util.ArrayList;

import m1.w_2;

import w0.o0_2;
import w0.r_2;
import w0.t;

import z0.e0_2;

/**
 * Rebuilds the player while the context is still reachable, attaches the surface, queues uri as
 * the only media item starting at startPosition, and starts progress polling.
 */
public final class SourcePrepareTask implements Runnable {
    public final MediaPlayer player;
    public final String uri;
    public final long startPosition;

    public SourcePrepareTask(
            final MediaPlayer player,
            final String uri,
            final long startPosition) {
        this.player = player;
        this.uri = uri;
        this.startPosition = startPosition;
    }

    @Override
    public final void run() {
        final MediaPlayer self = player;

        final Context context = self.appContextRef.get();
        if (context != null) {
            // Release the previous player before building a new one
            if (self.player != null) {
                self.player.L();
                self.player.H();
                self.player = null;
                self.playbackState = 0;
            }

            final l8.b_2 renderers = new l8.b_2(context);
            if (self.debugEnabled) {
                Log.i("MediaPlayer", "Forcing software rendering");
                renderers.e = new v_2();
            }
            renderers.c = 1;
            renderers.d = true;
            renderers.b.a = 1;
            
            final u_2 bld = new u_2(context);
            z0.a_2.d(!bld.r);
            bld.c = new p_2(renderers);
            z0.a_2.d(!bld.r);
            bld.r = true;
            self.player = new p0_2(bld);

            self.player.R();
            final q1.v_2 sel = self.player.h;
            final o0_2 curr = sel.a();
            final o0_2 target = curr.a()
                    .d()
                    .c()
                    .a();
                    
            self.player.R();
            // The new selection is applied, and event 19 sent, only for a q1.m_2 selector whose
            // current value differs from target.
            if ((sel instanceof q1.m_2) && !target.equals(sel.a())) {
                sel.g(target);
                final d1.v_2 evt = new d1.v_2(0, target);
                self.player.l.e(19, evt);
            }
        }

        // A new PlayerListener is added on every run, including runs where no new player was
        // built.
        if (self.player != null) {
            self.player.l.a(new PlayerListener(self));
        }

        final p0_2 inst = self.player;
        final Surface surf = self.surface;

        inst.R();
        inst.J(surf);
        // flag is 0 without a surface and -1 with one. F always receives the same value for both
        // arguments.
        final int flag = (surf == null) ? 0 : -1;
        inst.F(flag, flag);

        final t.b_2 itmBuilder = new t.b_2();
        // A null uri leaves the item without a Uri rather than passing null to Uri.parse.
        itmBuilder.b = uri != null ? Uri.parse(uri) : null;
        final t itm = itmBuilder.a();

        final ImmutableList<t> seqs = ImmutableList.of(itm);

        inst.R();
        final ArrayList<w_2> loaded = new ArrayList<>();
        
        for (int i = 0; i < seqs.size(); ++i) {
            loaded.add(inst.q.c(seqs.get(i)));
        }
        
        inst.R();
        inst.A(inst.W);
        inst.r();

        inst.C++;
        
        // Drop all previously queued media sources
        if (!inst.o.isEmpty()) {
            final int sz = inst.o.size();
            // Removing from the end avoids shifting the remaining elements. H then shrinks by the
            // count removed, e.g. three queued sources give H.b(3).
            for (int i = sz - 1; i >= 0; --i) {
                inst.o.remove(i);
            }
            inst.H = inst.H.b(sz);
        }

        final ArrayList<z1_2.c_2> holder = new ArrayList<>();
        for (int i = 0; i < loaded.size(); ++i) {
            final z1_2.c_2 chk = new z1_2.c_2(
                    loaded.get(i), 
                    inst.p
            );
            holder.add(chk);
            // Inserting at i + 0 puts each new source at index i, which keeps the order of seqs.
            inst.o.add(i + 0, new p0_2.d_2(chk.b, chk.a));
        }

        // H grows by the count just added, mirroring the earlier H.b(sz).
        inst.H = inst.H.e(holder.size());

        final d2_2 fresh = new d2_2(inst.o, inst.H);

        // A fresh whose p() is false and whose n is zero or negative aborts preparation with r_2.
        if (!fresh.p() && fresh.n <= 0) {
            throw new r_2();
        }

        final a2_2 prev = inst.W;
        final long pos = startPosition;
        final a2_2 next = inst.D(prev, fresh, inst.E(fresh, 0, pos));

        // State stays 1 when next.e is 1. Otherwise it is 2 when p() is false and n is positive,
        // and 4 in every other case.
        final int state = (next.e != 1) ? 
                ((!fresh.p() && fresh.n > 0) ? 2 : 4) : 
                next.e;

        final a2_2 u = next.g(state);

        // Message 17 carries the new sources, H, index 0 and startPosition converted by e0_2.J.
        inst.k.m.j(
                17,
                new a1_2.a_2(
                        holder,
                        inst.H,
                        0,
                        e0_2.J(pos)
                )
        ).a();

        // accept needs both a changed u.b.a and a W.a whose p() is false.
        final boolean accept = !inst.W.b.a.equals(u.b.a) 
                && !inst.W.a.p();

        inst.O(
                u,
                0,
                1,
                accept,
                4,
                inst.z(u),
                -1
        );

        self.player.G();

        final p0_2 fin = self.player;
        fin.R();
        // The y.e result picks N's second argument. Code 1 gives N(1, 1, true), and any other code
        // gives N(code, 2, true).
        final int code = fin.y.e(fin.j(), true);
        fin.N(
                code,
                (code != 1) ? 2 : 1,
                true
        );

        // Polling starts here. ProgressPoller ends its own loop once prepared is false.
        final ProgressPoller poller = new ProgressPoller(self);
        self.mainHandler.post(poller);
    }
}
