/*
 * Resolves the distribution channel by trying up to three packaging readers in turn, and caches
 * the result in getChannel. HumeSDK is tried first only when the config's useHume is 1, then
 * VasDolly's ChannelReaderUtil, then Walle. An empty value or "0" counts as absent and moves on to
 * the next reader. If Walle also gives nothing, the fixed channel "2" is returned.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.pelmevo.gamesdk.SdkCore;

public class ChannelReader {
    private static ChannelReader instance;
    private Context context;
    private String channel;

    private ChannelReader() {

    }

    public static ChannelReader getInstance() {
        if (instance == null) instance = new ChannelReader();
        return instance;
    }

    public String readChannel(Context context, boolean logging) {
        this.context = context;
        if (SdkCore.getInstance().getConfig().getUseHume() == 1) {
            // Any Throwable from a reader, including the one thrown here for an empty value or
            // "0", falls through to the next reader.
            try {
                String channel = HumeSDK.getChannel(this.context);

                if (TextUtils.isEmpty(channel) || "0".equals(channel)) throw new Exception("humeChannel null");

                return channel;
            } catch (Throwable e) {
            }
        }

        try {
            String channel = ChannelReaderUtil.getChannel(context);

            if (TextUtils.isEmpty(channel) || "0".equals(channel)) throw new Exception("gdtChannel null");

            return channel;
        } catch (Throwable e) {
        }

        String nextChannel = WalleChannelReader.getChannel(this.context);

        if (TextUtils.isEmpty(nextChannel) || "0".equals(nextChannel)) {
            return "2";
        }

        return nextChannel;
    }

    /**
     * A read happens only while the cache is empty. Every result, including the fallback "2", is
     * non-empty, so later calls return the first value and ignore their context argument.
     */
    public String getChannel(Context context, boolean logging) {
        if (TextUtils.isEmpty(channel)) {
            channel = readChannel(context, logging);
        }

        return channel;
    }
}
