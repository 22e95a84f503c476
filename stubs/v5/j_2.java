package v5;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.internal.operators.flowable.FlowableCreate;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the renamed reactive DNS-SD client's common part, talking to a plain in-process
 * stand-in of the mDNS daemon: a registered service can be browsed, resolved and queried for its
 * address (this machine, on loopback) until its registration is disposed.
 */
public abstract class j_2 implements c_2 {

    private static final List<a_2> REGISTERED = new CopyOnWriteArrayList<>();
    private static final Map<FlowableEmitter<a_2>, String> BROWSERS = new ConcurrentHashMap<>();

    /** A stream fed by the given emitter source, buffered. */
    public static <T> FlowableCreate<T> a(FlowableOnSubscribe<T> source) {
        return new FlowableCreate<>(source, BackpressureStrategy.BUFFER);
    }

    private static String type(String regType) {
        return regType.endsWith(".") ? regType.substring(0, regType.length() - 1) : regType;
    }

    /** What a browse finds of a service: its name, type and domain. */
    private static a_2 browsed(a_2 service) {
        return new a_2(new a_2.b_2(0, 0, service.g, service.h, service.j));
    }

    /** Registers the service, emits it, and tells the browsers of its type. */
    void register(a_2 service, FlowableEmitter<a_2> emitter) {
        if (!type(service.h).matches("_[^.]+\\._(tcp|udp)")) {
            emitter.onError(new IOException("DNS-SD register failed: bad service type " + service.h));
            return;
        }
        REGISTERED.add(service);
        DNSSDService registration = () -> REGISTERED.remove(service);
        emitter.setCancellable(() -> DNSSD.b(new DNSSDService[] {registration}));
        emitter.onNext(service);
        for (Map.Entry<FlowableEmitter<a_2>, String> browser : BROWSERS.entrySet()) {
            if (browser.getValue().equals(type(service.h))) {
                browser.getKey().onNext(browsed(service));
            }
        }
    }

    /** Emits the registered services of the type, then those registered later, by name. */
    void browse(String regType, FlowableEmitter<a_2> source) {
        // registrations on other threads emit too: one at a time
        FlowableEmitter<a_2> emitter = source.serialize();
        BROWSERS.put(emitter, type(regType));
        DNSSDService browsing = () -> BROWSERS.remove(emitter);
        emitter.setCancellable(() -> DNSSD.b(new DNSSDService[] {browsing}));
        for (a_2 service : REGISTERED) {
            if (type(service.h).equals(type(regType))) {
                emitter.onNext(browsed(service));
            }
        }
    }

    /** The browsed service with its port, or null when it is no longer registered. */
    public a_2 resolve(a_2 service) {
        for (a_2 registered : REGISTERED) {
            if (registered.g.equals(service.g) && type(registered.h).equals(type(service.h))) {
                return registered;
            }
        }
        return null;
    }

    /** The resolved service with its host's address: the daemon's host is this machine. */
    public a_2 query(a_2 service) {
        a_2.b_2 builder = new a_2.b_2(service);
        builder.address = InetAddress.getLoopbackAddress();
        return new a_2(builder);
    }
}
