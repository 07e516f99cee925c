/*
 * Builds a reactive source that resolves the host of a URL to a list of addresses. The source made
 * with gz.t asks the given nameserver for A records through pi and y7 and emits the addresses of
 * the i records it gets back. cp(5, TimeUnit.SECONDS) and eu are then applied, and eu is given a
 * second source that asks the platform resolver through InetAddress.getByName. Each source parses
 * urlString on its own.
 */
package com.pelmevo.gamesdk.api2;

import com.pelmevo.gamesdk.utils.LogUtils;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.fr4;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.nbk;
import t.t.t.nn.nn.xe;
import t.t.t.nn.t.t.t.f;
import t.t.t.nn.t.t.t.i;
import t.t.t.nn.t.t.t.pi;
import t.t.t.nn.t.t.t.y7;

public class DnsResolver {
    /**
     * urlString and nameserver are read only inside the two anonymous sources, never in this
     * method body.
     */
    public gz<List<InetAddress>> resolveHost(String urlString, String nameserver) {

        // Each source builds its own list on every subscription.

        gz<List<InetAddress>> responseListObservable = gz.t(
                new xe<List<InetAddress>>() {
                    @Override
                    public void t(fr4<List<InetAddress>> emitter) throws Throwable {
                        List<InetAddress> resolvedAddresses = new ArrayList<>();
                        pi resolver = new pi(nameserver);
                        URL url = new URL(urlString);
                        // 1 = A record type
                        y7 lookup = new y7(url.getHost(), 1);
                        lookup.nn(resolver);

                        // A null array is reported as an error with the message dnsQuery Err. A
                        // non-null array with no i entries still emits an empty list and
                        // completes.
                        f[] records = lookup.ple();
                        // Checked after the blocking lookup, so when l_() is true the method
                        // returns without emitting a value or an error.
                        if(emitter.l_()){
                            return;
                        }
                        if (records != null) {
                            for (f record : records) {
                                // Only entries of type i add an address; other record kinds in the
                                // answer are skipped.
                                if (record instanceof i) {
                                    i aRecord = (i) record;
                                    LogUtils.logInfoIfDebug("IP Address: " + aRecord.yq().getHostAddress());
                                    resolvedAddresses.add(aRecord.yq());
                                }
                            }

                            emitter.t(resolvedAddresses);
                            emitter.t_();

                        } else {
                            LogUtils.logErrorIfDebug("No records found for "+urlString);
                             emitter.t(new Exception("dnsQuery Err"));
                        }
                    }
                })
        .cp(5, TimeUnit.SECONDS)
        .eu(new gz<List<InetAddress>>() {

            @Override
            protected void i(nbk<? super List<InetAddress>> observer) {
                try {
                    URL url = new URL(urlString);
                    InetAddress ipAddress = InetAddress.getByName(url.getHost());
                    List<InetAddress> resolvedAddresses = new ArrayList<>();
                    resolvedAddresses.add(ipAddress);
                    LogUtils.logInfoIfDebug("系统DNS解析", ipAddress.getHostAddress());
                    observer.a_(resolvedAddresses);
                    observer.h_();
                } catch (Exception e) {
                    e.printStackTrace();
                    observer.a_(e);
                }
            }
        });
        return  responseListObservable;
    }
}
