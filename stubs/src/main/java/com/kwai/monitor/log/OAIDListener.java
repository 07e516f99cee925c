package com.kwai.monitor.log;

/**
 * Stand-in for Kwai's OAIDListener (not served by any registry): told the device's OAID.
 */
public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
