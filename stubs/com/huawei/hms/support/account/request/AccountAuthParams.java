// Stand-in for Huawei Account Kit's AccountAuthParams: the sign-in runs inside HMS Core, absent here.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    public final boolean idToken;
    public final boolean accessToken;

    AccountAuthParams(boolean idToken, boolean accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
