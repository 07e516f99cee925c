package app.config;

import a.a.a.com.google.gson.Gson;

import android.content.Context;

import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.Util;

import java.util.Map;

/**
 * Typed getters over the key/value pairs loaded once, at construction, from a properties file in
 * the app's assets.
 */
public class AppConfig {
    public final Map<String, String> properties;


    public AppConfig(Context context) {
        // 加载配置文件
        properties = Util.getAssetPropConfig(context, "jjyx_sdk_config.properties");
        Logger.logError(new Gson().toJson(properties));
    }

    public String getAppId() {
        return properties.get("AppId");
    }

    public String getServerHost() {
        return properties.get("ServerHost");
    }

    /**
     * Root of the SDK's API (the Retrofit base): ServerHost, ending in "/" as Retrofit requires
     * and so that relative paths resolve under it.
     */
    public String getBaseUrl() {
        String host = getServerHost();
        return host == null || host.endsWith("/") ? host : host + "/";
    }

    /**
     * Root of the SDK's web pages (agreement, privacy, notices, chat, complaint): the same server.
     */
    public String getSdkServerUrl() {
        return getBaseUrl();
    }

    public String getGameCode() {
        return properties.get("GameCode");
    }

    /**
     * The DNS servers that host lookups ask first, comma-separated.
     */
    public String[] getDnsServers() {
        return properties.get("DnsServers").split(",");
    }

    public int getSimulatorCheckEnable() {
        return readInt("SimulatorCheckEnable");
    }

    public String getTurboAgentAppId() {
        return properties.get("TurboAgentAppId");
    }

    public String getTurboAgentName(){
        return properties.get("TurboAgentName");
    }

    public int getHumeSDKState(){
        return readInt("HumeSDKState");
    }

    public String getBytedanceAppId() {
        return properties.get("BytedanceAppId");
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Returns 0 when the key is missing or its value is not a whole number. A missing key makes
     * parseInt throw, which is logged, not rethrown.
     */
    public final int readInt(String key) {
        int result = 0;
        try {
           result = Integer.parseInt(properties.get(key));
        }catch (Exception e){
            Logger.logError(key,"is Null");
        }
        return result;
    }

    /**
     * Parsed as an int and then widened, so values outside int range fall back to 0.
     */
    public long getBytedanceThreshold() {
 return readInt("BytedanceThreshold");

    }
}
