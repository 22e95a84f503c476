package u8;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

/** Stand-in for the renamed reactive create operator: a stream fed by an emitter, buffered. */
public final class d_2<T> extends n_2<T> implements b_2 {

    public d_2(FlowableOnSubscribe<T> source) {
        super(Flowable.create(source, BackpressureStrategy.BUFFER));
    }
}
