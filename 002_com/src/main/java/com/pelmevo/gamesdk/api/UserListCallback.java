/*
 * Single-method callback that delivers a list of User objects to the caller.
 */
package com.pelmevo.gamesdk.api;

import com.pelmevo.gamesdk.bean.User;

import java.util.List;

/**
 * 用户列表回调接口。
 */
public interface UserListCallback {
    void onUserList(List<User> users);
}
