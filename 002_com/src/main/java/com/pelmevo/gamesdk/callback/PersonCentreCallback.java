/*
 * Delivers PersonCentre data on success, or an error string through onPersonCentreError instead.
 */
package com.pelmevo.gamesdk.callback;

import com.pelmevo.gamesdk.bean.PersonCentre;

public interface PersonCentreCallback extends BaseCallback {
    void onPersonCentre(PersonCentre personCentre);
    void onPersonCentreError(String s);
}
