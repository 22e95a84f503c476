package com.github.druk.rx2dnssd;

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
 * Stand-in for rx2dnssd's Rx2DnssdCommon, the reactive DNS-SD client's common part, talking to a
 * plain in-process stand-in of the mDNS daemon: a registered service can be browsed, resolved and
 * queried for its address (this machine, on loopback) until its registration is disposed.
 */
public abstract class Rx2DnssdCommon implements Rx2Dnssd {

    /**
     * Static, so every client in the process shares one registry; nothing is advertised on or
     * browsed from the network, unlike rx2dnssd.
     */
    private static final List<BonjourService> REGISTERED = new CopyOnWriteArrayList<>();
    private static final Map<FlowableEmitter<BonjourService>, String> BROWSERS = new ConcurrentHashMap<>();

    /** A stream fed by the given emitter source, buffered. */
    public static <T> FlowableCreate<T> createFlowable(FlowableOnSubscribe<T> source) {
        return new FlowableCreate<>(source, BackpressureStrategy.BUFFER);
    }

    private static String type(String regType) {
        return regType.endsWith(".") ? regType.substring(0, regType.length() - 1) : regType;
    }

    /** What a browse finds of a service: its name, type and domain. */
    private static BonjourService browsed(BonjourService service) {
        return new BonjourService(new BonjourService.Builder(0, 0, service.serviceName, service.regType, service.domain));
    }

    /** Registers the service, emits it, and tells the browsers of its type. */
    void register(BonjourService service, FlowableEmitter<BonjourService> emitter) {
        // A bad service type is the only register failure this stub produces.
        if (!type(service.regType).matches("_[^.]+\\._(tcp|udp)")) {
            emitter.onError(new IOException("DNS-SD register failed: bad service type " + service.regType));
            return;
        }
        REGISTERED.add(service);
        DNSSDService registration = () -> REGISTERED.remove(service);
        emitter.setCancellable(() -> DNSSD.stopAll(new DNSSDService[] {registration}));
        emitter.onNext(service);
        for (Map.Entry<FlowableEmitter<BonjourService>, String> browser : BROWSERS.entrySet()) {
            if (browser.getValue().equals(type(service.regType))) {
                browser.getKey().onNext(browsed(service));
            }
        }
    }

    /** Emits the registered services of the type, then those registered later, by name. */
    void browse(String regType, FlowableEmitter<BonjourService> source) {
        // registrations on other threads emit too: one at a time
        FlowableEmitter<BonjourService> emitter = source.serialize();
        BROWSERS.put(emitter, type(regType));
        DNSSDService browsing = () -> BROWSERS.remove(emitter);
        emitter.setCancellable(() -> DNSSD.stopAll(new DNSSDService[] {browsing}));
        for (BonjourService service : REGISTERED) {
            if (type(service.regType).equals(type(regType))) {
                emitter.onNext(browsed(service));
            }
        }
    }

    /** The browsed service with its port, or null when it is no longer registered. */
    public BonjourService resolve(BonjourService service) {
        for (BonjourService registered : REGISTERED) {
            if (registered.serviceName.equals(service.serviceName) && type(registered.regType).equals(type(service.regType))) {
                return registered;
            }
        }
        return null;
    }

    /** The resolved service with its host's address: the daemon's host is this machine. */
    public BonjourService query(BonjourService service) {
        BonjourService.Builder builder = new BonjourService.Builder(service);
        // Always loopback, with no network query, unlike rx2dnssd, which asks the daemon for the
        // host's address.
        builder.inet4Address = InetAddress.getLoopbackAddress();
        return new BonjourService(builder);
    }
}
