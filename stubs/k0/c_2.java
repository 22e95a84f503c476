package k0;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import v5.a_2;
import v5.j_2;

/** Stand-in for the renamed DNS-SD client's resolve step: a browsed service with its port. */
public final class c_2 implements Function<a_2, Publisher<a_2>> {

    private final j_2 dnssd;

    public c_2(j_2 dnssd) {
        this.dnssd = dnssd;
    }

    @Override
    public Publisher<a_2> apply(a_2 service) {
        return j_2.a(emitter -> {
            a_2 resolved = dnssd.resolve(service);
            if (resolved != null) {
                emitter.onNext(resolved);
            }
            emitter.onComplete();
        });
    }
}
