/*
 * Resolves the distribution channel once and caches it in a singleton. readChannel tries its
 * sources in order: HumeSDK when the SDK config state is 1, then ChannelReaderUtil, then
 * WalleChannelReader. It takes the first value that is neither empty nor "0", and returns "2" when
 * none qualifies.
 */
package sdk.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.Logger;

/**
 * 功能 : 渠道读取
 */
public class ChannelReader {

    public static ChannelReader instance;

    public static ChannelReader getInstance() {
        if (instance == null) {
            instance = new ChannelReader();
        }
        return instance;
    }

    public Context context;
    public String channel;

    public String getChannel(Context context, boolean DEBUG) {
        // readChannel never returns an empty string, so the first call fixes the channel for the
        // rest of the process.
        if (TextUtils.isEmpty(channel)) {
            channel = readChannel(context, DEBUG);
        }
        return channel;
    }

    public String readChannel(Context context, boolean DEBUG) {
        this.context = context;
        if (GameSdkImpl.getInstance().getConfig().getHumeSDKState() == 1) {
            // 头条读取
            try {
                String humeChannel = HumeSDK.getChannel(this.context);
                // Throwing here jumps to the empty catch, so an unusable HumeSDK value falls
                // through to the next source.
                if (TextUtils.isEmpty(humeChannel) || "0".equals(humeChannel)) {
                    throw new Exception("humeChannel null");
                } else {
                    Logger.logInfo("头条");
                    return humeChannel;
                }
            } catch (Throwable igore) {
            }
        }

        // 尝试使用广点通渠道读取
        try {
            String gdtTag = ChannelReaderUtil.getChannel(context);
            // An empty or "0" value is thrown into the catch, which holds the Walle lookup; Walle
            // is also tried when ChannelReaderUtil itself throws.
            if (TextUtils.isEmpty(gdtTag) || "0".equals(gdtTag)) {
                throw new Exception("gdtChannel null");
            } else {
                Logger.logInfo("广点通");
                return gdtTag;
            }
        } catch (Throwable ignore) {
            // 否则使用 Walle
            String walleChannel = WalleChannelReader.getChannel(this.context);
            // Walle runs inside the catch, so an exception from WalleChannelReader leaves
            // readChannel instead of reaching the "2" default.
            if (!TextUtils.isEmpty(walleChannel) && !"0".equals(walleChannel)) {
                Logger.logInfo("Walle");
                return walleChannel;
            }
        }

        return "2";
    }
}
