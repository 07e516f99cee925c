package com.melmetor.elvatix;

/**
 * Stand-in for the merge-SDK host's SDKParams (not served by any registry). The plugin only passes
 * it along, so it holds nothing.
 */
public class SDKParams {
}
