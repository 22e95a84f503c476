/*
 * Emits the resolved service and completes; a null resolve completes empty.
 */
package com.github.druk.rx2dnssd;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/** Stand-in for rx2dnssd's resolve step: a browsed service with its port. */
public final class ResolveFunction implements Function<BonjourService, Publisher<BonjourService>> {

    private final Rx2DnssdCommon dnssd;

    public ResolveFunction(Rx2DnssdCommon dnssd) {
        this.dnssd = dnssd;
    }

    @Override
    public Publisher<BonjourService> apply(BonjourService service) {
        return Rx2DnssdCommon.createFlowable(emitter -> {
            BonjourService resolved = dnssd.resolve(service);
            if (resolved != null) {
                emitter.onNext(resolved);
            }
            emitter.onComplete();
        });
    }
}
