package v5;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Stand-in for the renamed DNS-SD client's register source: registers the service on subscribe. */
public final class e_2 implements FlowableOnSubscribe<a_2> {

    private final j_2 dnssd;
    private final a_2 service;

    public e_2(j_2 dnssd, a_2 service) {
        this.dnssd = dnssd;
        this.service = service;
    }

    @Override
    public void subscribe(FlowableEmitter<a_2> emitter) {
        dnssd.register(service, emitter);
    }
}
