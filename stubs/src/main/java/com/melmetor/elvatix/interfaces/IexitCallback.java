package com.melmetor.elvatix.interfaces;

/**
 * Stand-in for the merge-SDK host's IexitCallback (not served by any registry): the plugin never
 * calls it.
 */
public interface IexitCallback {
}
