// Stand-in for Huawei Account Kit's HuaweiIdAuthButton: the sign-in runs inside HMS Core, absent here.
// A plain button; the screen starts the sign-in from its click listener.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HuaweiIdAuthButton extends Button {
    public HuaweiIdAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
