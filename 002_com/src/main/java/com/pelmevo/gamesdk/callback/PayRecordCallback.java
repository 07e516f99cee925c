/*
 * Delivers a PayRecord to the caller, alongside BaseCallback's failure and cancel notifications.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.PayRecord;

public interface PayRecordCallback extends BaseCallback {
    void onPayRecord(PayRecord payRecord);
}
