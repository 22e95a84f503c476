/*
 * Emits dnssd's query result for the service, then completes.
 */
package com.github.druk.rx2dnssd;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/** Stand-in for rx2dnssd's IPv4 address query: a resolved service with its address. */
public final class QueryIPv4Function implements Function<BonjourService, Publisher<BonjourService>> {

    private final Rx2DnssdCommon dnssd;

    public QueryIPv4Function(Rx2DnssdCommon dnssd) {
        this.dnssd = dnssd;
    }

    @Override
    public Publisher<BonjourService> apply(BonjourService service) {
        return Rx2DnssdCommon.createFlowable(emitter -> {
            emitter.onNext(dnssd.query(service));
            emitter.onComplete();
        });
    }
}
