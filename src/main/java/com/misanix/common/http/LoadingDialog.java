/*
 * Dialog with a transparent window background that shows the loading layout and cannot be
 * dismissed by the back key or a touch outside, so it has to be closed from code.
 */
package com.misanix.common.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.misanix.common.R;

/**
 * @function 加载Loading外层弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.loading_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
