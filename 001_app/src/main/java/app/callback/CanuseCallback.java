/*
 * Delivers a loaded CanuseCommonBean alongside the inherited start and finish hooks.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;

public interface CanuseCallback extends BaseCallback {

    void onCanuseLoaded(CanuseCommonBean commonBean);
}
