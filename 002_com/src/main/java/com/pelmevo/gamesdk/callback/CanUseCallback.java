/*
 * Delivers a CanuseCommonBean result, alongside BaseCallback's failure and cancel notifications.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;

public interface CanUseCallback extends BaseCallback {
    void onCanUse(CanuseCommonBean canuseCommonBean);
}
