package com.github.druk.rx2dnssd;

import android.content.Context;

/**
 * Stand-in for rx2dnssd's Rx2DnssdBindable, the client that uses the system's daemon (here the
 * in-process one).
 */
public final class Rx2DnssdBindable extends Rx2DnssdCommon {

    /**
     * The context is ignored and no system daemon is bound.
     */
    public Rx2DnssdBindable(Context context) {
    }
}
