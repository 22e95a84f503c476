package com.github.druk.rx2dnssd;

import java.net.InetAddress;

/**
 * Stand-in for rx2dnssd's BonjourService, a service record: its name, type and domain, once
 * resolved its port, once queried getInet4Address() its IPv4 address.
 */
public class BonjourService {

    public final String serviceName;
    final String regType;
    final String domain;
    public final int port;
    private final InetAddress inet4Address;

    public BonjourService(Builder builder) {
        serviceName = builder.serviceName;
        regType = builder.regType;
        domain = builder.domain;
        port = builder.port;
        inet4Address = builder.inet4Address;
    }

    public InetAddress getInet4Address() {
        return inet4Address;
    }

    /** Builds a service record. */
    public static final class Builder {

        final String serviceName;
        final String regType;
        final String domain;
        public int port;
        InetAddress inet4Address;

        /**
         * Flags and ifIndex are dropped here; rx2dnssd's builder keeps both for the service.
         */
        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        Builder(BonjourService service) {
            this(0, 0, service.serviceName, service.regType, service.domain);
            port = service.port;
        }
    }
}
