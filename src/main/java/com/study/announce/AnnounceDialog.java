/*
 * Dialog that fills the screen width at the bottom and shows an announcement with cancel and
 * commit buttons. Either button finishes the Activity that owns the dialog and then dismisses it;
 * commit first passes the context to AnnounceUtil.handleCommit. Back presses and taps outside do
 * not close it.
 */
package com.study.announce;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.misanix.common.log.LogUtils;
import com.study.announce.util.AnnounceUtil;

/**
 * des: 公告提醒
 */
public class AnnounceDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * 操作的上下文
     */
    private Context context;

    private View contentView;

    /**
     * The context must be an Activity, because onClick casts it to one.
     */
    public AnnounceDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflated with no parent, so the view has no layout params until setContentView attaches
        // it. That is why the getLayoutParams call below must come after setContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        setContentView(contentView);
        android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // With a transparent window background, only the layout's own background shows around the
        // content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.commit).setOnClickListener(this);
    }

    /**
     * 自定义按钮文本
     *
     * @param strText 按钮文本
     */
    public void setCommitText(String strText) {
        // contentView is built in the constructor, so this and setMessage can be called any time
        // before or after show.
        TextView txtCommit = contentView.findViewById(R.id.commit);
        txtCommit.setText(strText);
    }

    /**
     * 设置内容
     *
     * @param strText 提示内容
     */
    public void setMessage(String strText) {
        TextView txtMessage = contentView.findViewById(R.id.message);
        txtMessage.setText(strText);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.d("AnnounceDialog Dismiss");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Activity activity = (Activity) context;
        if (id == R.id.cancel) {//返回上一级
            activity.finish();
            this.dismiss();
        } else if (id == R.id.commit) {
            // handleCommit runs while the Activity is still alive, before finish.
            AnnounceUtil.handleCommit(context);
            activity.finish();
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        LogUtils.d("AnnounceDialog show");
    }
}
