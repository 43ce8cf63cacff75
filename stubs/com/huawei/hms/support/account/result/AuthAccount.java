// Stand-in for Huawei Account Kit's AuthAccount: the sign-in runs inside HMS Core, absent here.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String unionId;

    public AuthAccount(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}
