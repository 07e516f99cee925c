/*
 * Stores the UserLoginCallback given to its constructor in a package-private field.
 */
package com.pelmevo.gamesdk.d.login;

import com.pelmevo.gamesdk.callback.UserLoginCallback;

public class LoginRequest {

    UserLoginCallback callback;

    public LoginRequest(UserLoginCallback callback) {

        this.callback = callback;
    }


}
