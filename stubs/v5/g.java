package v5;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/** Stand-in for the renamed DNS-SD client's address query: a resolved service with its address. */
public final class g implements Function<a_2, Publisher<a_2>> {

    private final j_2 dnssd;

    public g(j_2 dnssd) {
        this.dnssd = dnssd;
    }

    @Override
    public Publisher<a_2> apply(a_2 service) {
        return j_2.a(emitter -> {
            emitter.onNext(dnssd.query(service));
            emitter.onComplete();
        });
    }
}
