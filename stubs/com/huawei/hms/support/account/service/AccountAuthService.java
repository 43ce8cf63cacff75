// Stand-in for Huawei Account Kit's AccountAuthService: the sign-in runs inside HMS Core, absent here.
// Its sign-in intent names an HMS Core screen that nothing here answers; the answer comes back as
// the activity result (see AccountAuthManager).
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("idToken", params.idToken)
                .putExtra("accessToken", params.accessToken);
    }
}
