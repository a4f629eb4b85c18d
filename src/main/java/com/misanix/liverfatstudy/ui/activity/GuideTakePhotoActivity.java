/*
 * Shows photo-taking guidance in which the tail of the text links to a help web page.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.huawei.hiresearch.update.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.TextSpanUtils;

public class GuideTakePhotoActivity extends BaseActivity {
    @BindView(R.id.tv_to_other)
    TextView tvToOther;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_take_photo;
    }

    @Override
    public void initView() {
        setTitleRes(R.string.guide_take_photo_title);
        String guideToOtherAPP = getString(R.string.guide_take_photo_other_app);
        // Characters from index 9 to the end become clickable and take the accent color; for a
        // 20-character string that is indices 9 through 19. A tap opens CustomWebViewActivity
        // titled with the help string and pointed at AppConfig.albumUrl.
        SpannableString spanText = TextSpanUtils.clickableSpan(guideToOtherAPP, 9, guideToOtherAPP.length()
                , getResources().getColor(R.color.colorAccent), v->{
                    CustomWebViewActivity.start(this, getString(R.string.help), AppConfig.albumUrl, 2);
                });
        tvToOther.setText(spanText);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        tvToOther.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData(Intent intent) {

    }
}
