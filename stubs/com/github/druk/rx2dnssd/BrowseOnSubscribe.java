/*
 * Each subscription browses regType, passing dnssd its emitter.
 */
package com.github.druk.rx2dnssd;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Stand-in for rx2dnssd's browse source: browses the type on subscribe. */
public final class BrowseOnSubscribe implements FlowableOnSubscribe<BonjourService> {

    private final Rx2DnssdCommon dnssd;
    private final String regType;

    public BrowseOnSubscribe(Rx2DnssdCommon dnssd, String regType) {
        this.dnssd = dnssd;
        this.regType = regType;
    }

    @Override
    public void subscribe(FlowableEmitter<BonjourService> emitter) {
        dnssd.browse(regType, emitter);
    }
}
