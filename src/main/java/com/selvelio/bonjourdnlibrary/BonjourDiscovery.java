/*
 * Publishes and discovers DNS-SD services and caches the discovered ones as ServiceEntry rows
 * through DBFlow. initBonjourDiscovery must run first: it picks the DNS-SD implementation, creates
 * the composite that holds the subscriptions, sets up the database and runs an unconditional
 * delete. publish registers a service on the IO scheduler and reports the result on the main
 * thread. startDiscovering browses for services, resolves each one and looks up its IPv4 address,
 * saves it as an entry, merges those entries with cached rows newer than the cache timeout and
 * drops repeated names. resolveService reads the cache synchronously, and close disposes the
 * subscriptions held in the composite.
 */
package com.selvelio.bonjourdnlibrary;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;

import app.playback.metrics.TableChangeActions;

import com.github.druk.rx2dnssd.BonjourService;
import com.github.druk.rx2dnssd.BrowseOnSubscribe;
import com.github.druk.rx2dnssd.QueryIPv4Function;
import com.github.druk.rx2dnssd.RegisterOnSubscribe;
import com.github.druk.rx2dnssd.ResolveFunction;
import com.github.druk.rx2dnssd.Rx2Dnssd;
import com.github.druk.rx2dnssd.Rx2DnssdBindable;
import com.github.druk.rx2dnssd.Rx2DnssdCommon;
import com.github.druk.rx2dnssd.Rx2DnssdEmbedded;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.runtime.NotifyDistributor;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import ia.Logger;
import ia.LoggerFactory;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableFromCallable;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import model.ServiceEntry;
import model.ServiceEntryTable;

import o8.CompositeDisposable;

import u8.FlowableDistinct;
import u8.FlowableFlattenIterable;

import x8.LambdaSubscriber;

public class BonjourDiscovery {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static BonjourDiscovery sInstance;
    private Rx2Dnssd mRxDnssd;
    /**
     * Both fields stay null until initBonjourDiscovery runs; publish and startDiscovering add to
     * this composite, so calling them earlier throws NullPointerException.
     */
    private CompositeDisposable mCompositeDisposable;

    static final Logger LOG = LoggerFactory.getLogger(BonjourDiscovery.class);

    // Default is 1h
    private static final int DEFAULT_CACHE_TIMEOUT_MILLIS = 60 * 60 * 1000;
    /**
     * Age limit for cached rows. A row counts as valid only if its timestamp is strictly later
     * than now minus this value: at now = 10,000,000 ms with the 3,600,000 ms default, only rows
     * stamped after 6,400,000 ms qualify.
     */
    private static int sCacheTimeoutMillis = DEFAULT_CACHE_TIMEOUT_MILLIS;

    // Private constructor to enforce singleton pattern
    private BonjourDiscovery() {
    }

    /**
     * Returns the embedded implementation only when the release string contains 4.4.2 and the
     * lowercased manufacturer contains samsung; every other device gets the bindable
     * implementation built on the given context.
     */
    private Rx2Dnssd createDnssd(Context context) {
        Rx2Dnssd rxDnssd;
        // Samsung devices running Android 4.4.2 use the alternative implementation
        boolean useLegacy = Build.VERSION.RELEASE.contains("4.4.2")
                && Build.MANUFACTURER.toLowerCase().contains("samsung");
        if (useLegacy) {
            rxDnssd = new Rx2DnssdEmbedded();
        } else {
            rxDnssd = new Rx2DnssdBindable(context);
        }
        return rxDnssd;
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; it still
     * needs initBonjourDiscovery before use.
     */
    public static BonjourDiscovery getInstance() {
        if (sInstance == null) {
            sInstance = new BonjourDiscovery();
        }
        return sInstance;
    }

    /**
     * Takes effect at the next cache query, because both queries read the field when they run.
     */
    private static void setCacheTimeoutMillis(int timeoutMillis) {
        sCacheTimeoutMillis = timeoutMillis;
    }

    /**
     * Cleanup observables
     */
    public void close() {
        // Copies the field to a local so that the checks and the disposal all act on the same
        // composite.
        CompositeDisposable composite = mCompositeDisposable;
        // A composite that was never created, or one that is already disposed, makes close do
        // nothing.
        if ((composite != null) && !composite.disposed) {
            OpenHashSet<Disposable> resources;
            // Under the composite's lock the disposed flag is checked again, then the resource set
            // is taken out and replaced with null, so a given set is handed to disposal only once.
            synchronized (composite) {
                if (composite.disposed) {
                    return;
                }
                resources = composite.resources;
                composite.resources = null;
            }
            // Disposes the detached subscriptions outside the lock.
            CompositeDisposable.dispose(resources);
        }
    }

    /**
     * Builds a lazy Flowable: the query runs only on subscription, selects rows whose timestamp is
     * after now minus the cache timeout, and the resulting list is flattened so each row is
     * emitted as its own item.
     */
    private static Flowable<ServiceEntry> getAllValidEntries() {
        // retrieve collection of all entries and split
        Callable entriesQuery = new Callable() {
            @Override
            public Object call() {
                // The cutoff is computed when a subscriber arrives, not when the Flowable is
                // built, so each subscription uses the current time.
                long timeLimit = System.currentTimeMillis() - (long) sCacheTimeoutMillis;
                From from = new From<>(new Select(new Property[0]));
                SQLOperator[] conditions = new SQLOperator[1];
                BaseOperator timestampCondition = new Operator<>(ServiceEntryTable.TIMESTAMP.nameAlias);
                // The operator is filled in by hand: comparison ">", the cutoff as its value, and
                // the value marked as set.
                timestampCondition.operation = ">";
                timestampCondition.value = timeLimit;
                timestampCondition.isValueSet = true;
                conditions[0] = timestampCondition;
                Where query = new Where<>(from, conditions);
                List entries = query.queryList();
                return entries;
            }
        };
        // Identity cast, because the query result is already a List that the flattening stage
        // iterates.
        Function splitList = new Function() {
            @Override
            public Object apply(Object o) {
                return (List) o;
            }
        };
        // Checks that the constant prefetch of 2 is positive; this check cannot fail for that
        // value.
        ObjectHelper.verifyPositive(2, "prefetch");
        return new FlowableFlattenIterable<>(new FlowableFromCallable<>(entriesQuery), splitList);
    }

    /**
     * Initiates nsd structures
     */
    public void initBonjourDiscovery(final Context context) {
        // Calling this again replaces both fields, and subscriptions held by the old composite
        // stay active unless close has already ended them.
        mRxDnssd = createDnssd(context);
        mCompositeDisposable = new CompositeDisposable();

        // register the database configuration and its database holders
        FlowConfig.Builder databaseBuilder = new FlowConfig.Builder(context);
        FlowConfig databaseConfig = new FlowConfig(databaseBuilder);
        FlowLog.Level warnLevel = FlowLog.Level.W;
        // The configuration is stored in FlowManager before any holder is loaded, so later
        // database calls can find it.
        FlowManager.config = databaseConfig;
        try {
            // Loads the generated default holder by class name; if it is missing, both catch
            // branches only log a warning and setup goes on.
            FlowManager.loadDatabaseHolder(Class.forName(FlowManager.DEFAULT_DATABASE_HOLDER_CLASSNAME));
        } catch (FlowManager.ModuleNotFoundException e) {
            FlowLog.log(warnLevel, e.getMessage(), null);
        } catch (ClassNotFoundException e) {
            FlowLog.log(warnLevel, "Could not find the default GeneratedDatabaseHolder", null);
        }
        Set holders = databaseConfig.databaseHolders;
        // Then loads each holder class listed in the configuration; an empty set skips the loop.
        if (!holders.isEmpty()) {
            for (Class holder : (Set<Class>) holders) {
                FlowManager.loadDatabaseHolder(holder);
            }
        }

        // remove all cached service entries and notify content observers
        SQLOperator[] noConditions = new SQLOperator[0];
        // A delete with no conditions removes every row of the query's table.
        From from = new From<>(new Delete());
        Where deleteQuery = new Where<>(from, noConditions);
        Class table = deleteQuery.table;
        DatabaseWrapper database = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        String sql = deleteQuery.getQuery();
        // The statement is compiled directly on the underlying SQLite database, so the cast throws
        // ClassCastException if the wrapper is not an AndroidDatabase.
        SQLiteStatement statement = ((AndroidDatabase) database).database.compileStatement(sql);
        try {
            // Observers are notified only when at least one row was deleted.
            if (statement.executeUpdateDelete() > 0) {
                NotifyDistributor.get();
                int action;
                // The action code is 4 for a Delete query base and 5 otherwise; both are non-zero,
                // so the fragment below is always added.
                if (deleteQuery.whereBase.queryBase instanceof Delete) {
                    action = 4;
                } else {
                    action = 5;
                }
                FlowManager.getModelNotifierForTable(table);
                // The change URI is built and sent only while at least one FlowContentObserver is
                // registered.
                if (FlowContentObserver.REGISTERED_COUNT.get() > 0) {
                    ContentResolver contentResolver = FlowManager.getContext().getContentResolver();
                    Uri.Builder builder = new Uri.Builder().scheme("dbflow").authority("com.dbflow.authority")
                            .appendQueryParameter("tableName", FlowManager.getTableName(table));
                    if (action != 0) {
                        builder.fragment(TableChangeActions.nameOf(action));
                    }
                    contentResolver.notifyChange(builder.build(), null, true);
                }
            }
        } finally {
            // Closed in finally so the compiled statement is released even if the delete or the
            // notification throws.
            statement.close();
        }
    }

    /**
     * Registers the service in the local. domain on the given port. Registration runs on the IO
     * scheduler, the result is delivered on the main thread to a logger, errors go to a handler
     * that logs them, and the subscription joins the composite so close can end it.
     */
    public void publish(final String serviceId, final String serviceType, final int port) {
        // Create a service instance
        BonjourService.Builder serviceBuilder = new BonjourService.Builder(0, 0, serviceId, serviceType, "local.");
        serviceBuilder.port = port;
        BonjourService service = new BonjourService(serviceBuilder);

        Rx2DnssdCommon rxDnssd = (Rx2DnssdCommon) mRxDnssd;
        FlowableCreate registration = Rx2DnssdCommon.createFlowable(new RegisterOnSubscribe(rxDnssd, service));
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // registration is a FlowableCreate, so requestOn is false and downstream requests are not
        // moved onto the IO scheduler.
        boolean requestOn = !(registration instanceof FlowableCreate);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(registration, ioScheduler, requestOn);
        Scheduler mainScheduler = AndroidSchedulers.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // delayError is false, so an error is delivered as soon as it arrives, ahead of any queued
        // items; the queue holds up to Flowable.bufferSize() items.
        Flowable observeOn = new FlowableObserveOn<>(subscribeOn, mainScheduler, false, bufferSize);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(new PublishedServiceLogger(), new PublishErrorHandler());
        observeOn.subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }



    /**
     * Returns the first cached entry whose name equals serviceId and whose timestamp is after now
     * minus the cache timeout, or null when none matches. The query runs on the calling thread,
     * and serviceId must be the full stored name built by ServiceToEntryMapper.
     */
    public ServiceEntry resolveService(String serviceId) {
        From from = new From<>(new Select(new Property[0]));
        SQLOperator[] conditions = new SQLOperator[1];
        BaseOperator nameCondition = new Operator<>(ServiceEntryTable.NAME.nameAlias);
        nameCondition.operation = "=";
        nameCondition.value = serviceId;
        nameCondition.isValueSet = true;
        conditions[0] = nameCondition;
        Where query = new Where<>(from, conditions);
        // sCacheTimeoutMillis is widened to long before the subtraction, so the int value cannot
        // overflow here.
        Long timeLimit = System.currentTimeMillis() - sCacheTimeoutMillis;
        BaseOperator timestampCondition = new Operator<>(ServiceEntryTable.TIMESTAMP.nameAlias);
        timestampCondition.operation = ">";
        timestampCondition.value = timeLimit;
        timestampCondition.isValueSet = true;
        // ANDed onto the name condition, which gives the filter name = serviceId AND timestamp >
        // cutoff.
        query.operatorGroup.and(timestampCondition);
        List<ServiceEntry> entries = query.queryList();

        // When several rows match, which one comes first depends on the database, because the
        // query sets no order.
        if (entries.size() > 0) {
            String host = entries.get(0).host;
            int port = entries.get(0).port;
            return entries.get(0);
        }
        return null;
    }

    /**
     * Call from client to start discovery of clients
     */
    public void startDiscovering(final String serviceType) {
        // Found services are filtered and combined with list of from previous runs
        // retrieved from db.
        Rx2DnssdCommon rxDnssd = (Rx2DnssdCommon) mRxDnssd;
        // Browsing for the type starts only when the chain is subscribed at the end of this
        // method.
        Flowable browsed = Rx2DnssdCommon.createFlowable(new BrowseOnSubscribe(rxDnssd, serviceType));
        int bufferSize = Flowable.bufferSize();
        // Each found service passes through two further lookup stages. A stage result that is not
        // already a Flowable is wrapped, and a null result throws.
        Flowable resolved = browsed.flatMap(new ResolveFunction(rxDnssd), false, bufferSize, bufferSize);
        if (!(resolved instanceof Flowable)) {
            if (resolved == null) {
                throw new NullPointerException("source is null");
            }
            resolved = new FlowableFromPublisher<>(resolved);
        }
        // The second stage looks up each resolved service's IPv4 address, with up to bufferSize
        // lookups in flight and errors not delayed.
        Flowable queried = resolved.flatMap(new QueryIPv4Function(rxDnssd), false, bufferSize, bufferSize);
        if (!(queried instanceof Flowable)) {
            if (queried == null) {
                throw new NullPointerException("source is null");
            }
            queried = new FlowableFromPublisher<>(queried);
        }
        // Drops services whose lookup found no IPv4 address, before the mapper reads that address.
        FlowableFilter withAddress = new FlowableFilter<>(queried, new HasAddressFilter());
        // append entries from db select
        Flowable entries = new FlowableMap<>(withAddress, new ServiceToEntryMapper()).mergeWith(getAllValidEntries());
        // Note that service resolving is usually slow, we do not want duplicates
        // for the same service id
        FlowableDistinct uniqueEntries = new FlowableDistinct<>(entries, new EntryNameMapper());
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // The source here is a distinct stage, not a FlowableCreate, so requestOn is true.
        boolean requestOn = !((Object) uniqueEntries instanceof FlowableCreate);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(uniqueEntries, ioScheduler, requestOn);
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Unlike publish, results are also observed on the IO scheduler, so the logger and the
        // error handler run off the main thread.
        Flowable observeOn = new FlowableObserveOn<>(subscribeOn, ioScheduler, false, bufferSize);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(new ResolvedEntryLogger(), new DiscoveryErrorHandler());
        observeOn.subscribe(subscriber);
        // Kept in the composite so close can end discovery.
        mCompositeDisposable.add(subscriber);
    }

    /**
     * filter for services with a resolved address
     */
    private final class HasAddressFilter implements Predicate {

        @Override
        public boolean test(Object o) {
            // True only when the IPv4 lookup filled in an address.
            return ((BonjourService) o).getInet4Address() != null;
        }
    }

    /**
     * get entry name from ServiceEntry
     */
    private final class EntryNameMapper implements Function {

        @Override
        public Object apply(Object o) {
            // The name is the distinct key, and it includes the address, so the same service seen
            // at two addresses yields two entries.
            return ((ServiceEntry) o).name;
        }
    }

    /**
     * Transform a resolved service to ServiceEntry
     */
    private final class ServiceToEntryMapper implements Function {

        @Override
        public Object apply(Object o) {
            BonjourService dnssdService = (BonjourService) o;
            ServiceEntry serviceEntry = new ServiceEntry();
            // The name is BonjourDiscovery/, the service name, a slash and the IPv4 host address;
            // resolveService must be given this full string.
            serviceEntry.name = "BonjourDiscovery/" +
                    dnssdService.serviceName + "/" +
                    dnssdService.getInet4Address().getHostAddress();
            // Stamped with the current time, so the row stays valid for the cache timeout from
            // now.
            serviceEntry.timestamp = System.currentTimeMillis();
            serviceEntry.host = dnssdService.getInet4Address().getHostAddress();
            serviceEntry.port = dnssdService.port;
            // Saved inside the stream before the distinct stage, so every service that has an
            // address is written to the database, including ones that distinct later drops.
            serviceEntry.save();
            return serviceEntry;
        }
    }

    private final class PublishedServiceLogger implements Consumer {

        @Override
        public void accept(Object o) {
            BonjourService service = (BonjourService) o;
            service.toString();
        }
    }

    private final class PublishErrorHandler implements Consumer {

        @Override
        public void accept(Object o) {
            Throwable throwable = (Throwable) o;
            // Logs the registration failure; the error also ends this subscription.
            LOG.error(throwable);
        }
    }

    private final class DiscoveryErrorHandler implements Consumer {

        @Override
        public void accept(Object o) {
            Throwable throwable = (Throwable) o;
            // An error from any stage or from the cache query ends discovery, and only a new
            // startDiscovering call starts it again.
            LOG.error("error", throwable);
        }
    }

    private final class ResolvedEntryLogger implements Consumer {

        @Override
        public void accept(Object o) {
            ServiceEntry entry = (ServiceEntry) o;
            String name = entry.name;
        }
    }

}
