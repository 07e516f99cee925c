/*
 * Resolves a host name to IPv4 addresses by querying several DNS servers in parallel and keeping
 * the first non-private answer. Each server gets its own lookup stream that runs on the IO
 * scheduler and is merged with the others. Only the first list is taken, and the whole race is
 * bounded by a timeout. An empty result, a timeout or an error hands over to the platform's own
 * resolver.
 */
package network;

import a.a.a.io.org.xbill.DNS.ARecord;
import a.a.a.io.org.xbill.DNS.Lookup;
import a.a.a.io.org.xbill.DNS.Record;
import a.a.a.io.org.xbill.DNS.SimpleResolver;
import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableEmitter;
import a.a.a.io.reactivex.ObservableOnSubscribe;
import a.a.a.io.reactivex.Observer;
import a.a.a.io.reactivex.schedulers.Schedulers;

import com.pelmevo.gamesdk.utils.Logger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DnsResolver {

    /**
     * Emits one list of IPv4 addresses from whichever server answers first with a usable address,
     * else from the system resolver.
     */
    public Observable<List<InetAddress>> resolve(final String domain, final String dnsServers[]) {
        // Holds one lookup stream per server; none runs until the merged stream is subscribed.
        final List<Observable<List<InetAddress>>> list = new ArrayList<>();

        // An empty server array leaves the merge empty, so the system resolver answers directly; a
        // null array throws here.
        for (final String dns : dnsServers) {
            Logger.logInfo("dnsQuery", domain, dns);
            Observable<List<InetAddress>> dnsLookupFun = Observable.create(new ObservableOnSubscribe<List<InetAddress>>() {
                @Override
                public void subscribe(ObservableEmitter<List<InetAddress>> allowDomainEmitter) throws Exception {
                    final List<InetAddress> ipList = new ArrayList<>();
                    SimpleResolver resolver = new SimpleResolver(dns);

                    // record type 1 = A
                    Lookup lookup = new Lookup(domain, 1);
                    lookup.setResolver(resolver);

                    Record[] record = lookup.run();
                    // Once another server has won or the timeout fired, the result is dropped
                    // unseen.
                    if (!allowDomainEmitter.isDisposed()) {
                        if (record != null && record.length > 0) {
                            for (Record value : record) {
                                if (value instanceof ARecord) {
                                    ARecord a = (ARecord) value;
                                    if (!isPrivateAddress(a.getAddress())) {
                                        Logger.logInfo("IP Address: " + a.getAddress().getHostAddress());
                                        ipList.add(a.getAddress());
                                    }
                                }
                            }
                        }
                        // A server that has no usable address completes without a value, so it
                        // cannot win; when no server has one, the system resolver answers at once.
                        if (ipList.size() > 0) {
                            allowDomainEmitter.onNext(ipList);
                        }
                        allowDomainEmitter.onComplete();
                    }
                }
            }).onErrorResumeNext(Observable.<List<InetAddress>>empty()).subscribeOn(Schedulers.io());
            list.add(dnsLookupFun);
        }
        // The fallback runs on whichever thread ends the race and yields a single address from the
        // platform resolver.
        Observable<List<InetAddress>> systemLookup = new Observable<List<InetAddress>>() {
            @Override
            public void subscribeActual(Observer<? super List<InetAddress>> observer) {
                try {
                    List<InetAddress> ipList = new ArrayList<>();
                    InetAddress address = InetAddress.getByName(domain);
                    ipList.add(address);
                    Logger.logInfo("系统DNS解析", address.getHostAddress());

                    observer.onNext(ipList);
                    observer.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure here is not caught again, so it reaches the caller of resolve.
                    observer.onError(e);
                }
            }
        };
        // The first server with a usable answer wins; with none, on timeout or error fall back to
        // the system resolver
        return Observable.merge(list).take(1).timeout(5, TimeUnit.SECONDS).switchIfEmpty(systemLookup).onErrorResumeNext(systemLookup);
    }

    /**
     * 是否是 site local address 私有IP
     */
    public final boolean isPrivateAddress(InetAddress inetAddress) {
        // Standard InetAddress checks: 10.x, 172.16–31.x and 192.168.x are site-local, 127.x is
        // loopback and 169.254.x is link-local.
        return inetAddress.isSiteLocalAddress() || inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress();
    }

}
