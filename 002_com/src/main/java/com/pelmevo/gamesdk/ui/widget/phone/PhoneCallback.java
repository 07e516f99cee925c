/*
 * Declares the callback that receives a phone number and whether it is valid.
 */
package com.pelmevo.gamesdk.ui.widget.phone;

public abstract class PhoneCallback {

    //回调手机号及手机号的合法性
    abstract public void onPhoneChanged(String phone, boolean isValid);

}
