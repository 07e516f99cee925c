/*
 * Holds one AccountCallback reference, passed in through the constructor.
 */
package account;

import app.callback.AccountCallback;

public class PresenterHolder {
    public AccountCallback presenter;

    public PresenterHolder(AccountCallback presenter) {
        this.presenter = presenter;
    }
}
