// Stand-in for Huawei Account Kit's AccountAuthManager: the sign-in runs inside HMS Core, absent here.
// The sign-in answer is the Intent handed back as the activity result. Extras read:
//   "unionId" (String) - the signed-in account's union id (EXTRA_UNION_ID).
// With it the task succeeds with that AuthAccount; without it (or with no Intent) the task fails
// with ApiException(STATUS_CANCELLED), as when the user backs out of the sign-in screen.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    public static final String EXTRA_UNION_ID = "unionId";
    public static final int STATUS_CANCELLED = 2012;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String unionId = data == null ? null : data.getStringExtra(EXTRA_UNION_ID);
        if (unionId == null) {
            return new Task<>(null, new ApiException(STATUS_CANCELLED));
        }
        return new Task<>(new AuthAccount(unionId), null);
    }
}
