package com.github.druk.dnssd;

/** Stand-in for the mDNS daemon's entry point (the daemon is not rebuilt): stopping its operations. */
public final class DNSSD {
    /** Stops each operation held. */
    public static void stopAll(DNSSDService[] services) {
        for (DNSSDService service : services) {
            if (service != null) {
                service.stop();
            }
        }
    }
}
