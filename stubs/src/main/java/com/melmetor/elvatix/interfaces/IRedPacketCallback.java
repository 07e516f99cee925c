package com.melmetor.elvatix.interfaces;

/**
 * Stand-in for the merge-SDK host's IRedPacketCallback (not served by any registry): the plugin
 * only keeps it.
 */
public interface IRedPacketCallback {
}
