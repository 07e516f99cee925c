/*
 * Empty base type that LogoutRequest and PayRequest both extend.
 */
package com.pelmevo.gamesdk.d.login;

public class BaseRequest {
}
