/*
 * Reports a loaded PersonCentre or an error message, plus start and finish.
 */
package app.callback;

import com.pelmevo.gamesdk.bean.PersonCentre;

public interface PersonCentreCallback extends BaseCallback {

    void onCentreLoaded(PersonCentre centre);

    void onCentreError(String msg);
}
