/*
 * Each subscription registers the service, passing dnssd its emitter.
 */
package com.github.druk.rx2dnssd;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Stand-in for rx2dnssd's register source: registers the service on subscribe. */
public final class RegisterOnSubscribe implements FlowableOnSubscribe<BonjourService> {

    private final Rx2DnssdCommon dnssd;
    private final BonjourService service;

    public RegisterOnSubscribe(Rx2DnssdCommon dnssd, BonjourService service) {
        this.dnssd = dnssd;
        this.service = service;
    }

    @Override
    public void subscribe(FlowableEmitter<BonjourService> emitter) {
        dnssd.register(service, emitter);
    }
}
