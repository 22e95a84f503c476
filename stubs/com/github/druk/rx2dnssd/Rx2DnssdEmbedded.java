package com.github.druk.rx2dnssd;

/**
 * Stand-in for rx2dnssd's Rx2DnssdEmbedded, the legacy client with an embedded daemon (here the
 * in-process one).
 */
public final class Rx2DnssdEmbedded extends Rx2DnssdCommon {
}
