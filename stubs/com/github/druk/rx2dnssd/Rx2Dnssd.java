package com.github.druk.rx2dnssd;

/** Stand-in for rx2dnssd's Rx2Dnssd: the reactive DNS-SD client's interface. */
public interface Rx2Dnssd {
}
