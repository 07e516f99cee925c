/*
 * Receives a loaded PayRecord, together with the inherited start and finish hooks.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.PayRecord;

public interface PayRecordCallback extends BaseCallback {

    void onRecordLoaded(PayRecord payRecord);
}
