package com.github.druk.dnssd;

/** Stand-in for the mDNS daemon's running operation (the daemon is not rebuilt): a browse, resolve or register to stop. */
public interface DNSSDService {
    void stop();
}
