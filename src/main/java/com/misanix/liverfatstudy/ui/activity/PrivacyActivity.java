/*
 * Privacy settings screen in which a single image acts as an on/off switch for joining product
 * improvement. The switch's displayed state lives in joinStates, keyed by the image view's id and
 * written only by renderJoinSwitch. ProductImproveSettings holds the stored setting. Turning the
 * switch off applies at once. Turning it on first shows a non-cancelable dialog, and only its
 * confirm button applies the change, so cancelling leaves both the image and the setting as they
 * were.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.ProductImproveSettings;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.iv_join_switch)
    ImageView mIvJoinSwitch;
    /**
     * Must exist before the first renderJoinSwitch call; initView creates it, then renders.
     */
    private Map<Integer, Boolean> joinStates;

    /**
     * Updates the image and the map first, then stores the choice.
     */
    private void applyJoinState(boolean state) {
        renderJoinSwitch(mIvJoinSwitch, state);
        ProductImproveSettings.getInstance().setProductImprove(state);
    }

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initView() {
        setTitle(R.string.privacy_title);
        joinStates = new HashMap<>(3);
        // Seeds the map from the stored setting so that the first click has an entry to read.
        renderJoinSwitch(mIvJoinSwitch, ProductImproveSettings.getInstance().isProductImprove());
    }

    @OnClick(R.id.iv_join_switch)
    public void onViewClicked(View view) {
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_join_switch) {
            // Reads the displayed state, not the stored one; true means the switch currently shows
            // on.
            if (joinStates.get(id)) {
                applyJoinState(false);
            } else {
                showJoinDialog();
            }
        }
    }

    private void showJoinDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(PrivacyActivity.this);
        builder.setTitle(R.string.privacy_join_title);
        builder.setConfirmText(R.string.privacy_join_confirm);
        builder.setCancelText(R.string.privacy_join_cancel);
        builder.setMessage(new SpannableString(getString(R.string.privacy_join_message)));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setConfirmListener(view -> {
            applyJoinState(true);
        });
        builder.create().show(getFragmentManager(), "JoinProductDialog");
    }

    private void renderJoinSwitch(ImageView imageView, boolean state) {
        if (state) {
            imageView.setImageResource(R.drawable.ic_switch_on);
        } else {
            imageView.setImageResource(R.drawable.ic_switch_off);
        }
        // Keyed by view id so that the click handler can find the state from the view it receives.
        joinStates.put(imageView.getId(), state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
