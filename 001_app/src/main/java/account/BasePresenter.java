/*
 * Empty base type that the account requesters, such as LoginPresenter and UserInfoFetcher, extend.
 */
package account;

public class BasePresenter {

    public BasePresenter() {
    }

}
