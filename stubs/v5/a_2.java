package v5;

import java.net.InetAddress;

/**
 * Stand-in for the renamed DNS-SD client's service record: g its name, h its type, j its domain,
 * once resolved n its port, once queried c() its IPv4 address.
 */
public class a_2 {

    public final String g;
    final String h;
    final String j;
    public final int n;
    private final InetAddress address;

    public a_2(b_2 builder) {
        g = builder.g;
        h = builder.h;
        j = builder.j;
        n = builder.i;
        address = builder.address;
    }

    public InetAddress c() {
        return address;
    }

    /** Builds a service record; i is its port. */
    public static final class b_2 {

        final String g;
        final String h;
        final String j;
        public int i;
        InetAddress address;

        public b_2(int flags, int ifIndex, String serviceName, String regType, String domain) {
            g = serviceName;
            h = regType;
            j = domain;
        }

        b_2(a_2 service) {
            this(0, 0, service.g, service.h, service.j);
            i = service.n;
        }
    }
}
