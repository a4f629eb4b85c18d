/*
 * Binds each view field of a MedicalAdapter.MedicalViewHolder to its child view inside one row,
 * and later clears those fields. The constructor looks up every field by id under the source view
 * and checks its type. unbind drops the target and sets each field back to null, and it may run
 * only once per binding.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class MedicalAdapter$MedicalViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder stays here until unbind. Null afterwards means the bindings were already
   * cleared.
   */
  private MedicalAdapter.MedicalViewHolder target;

  @UiThread
  public MedicalAdapter$MedicalViewHolder_ViewBinding(MedicalAdapter.MedicalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field text names the field in that error.
    target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
    target.tvMedicalValue = Utils.findRequiredViewAsType(source, R.id.tv_medical_value, "field 'tvMedicalValue'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_medical_line, "field 'vLine'");
    target.tvType = Utils.findRequiredViewAsType(source, 2131362672, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_medical_item, "field 'rlItem'", RelativeLayout.class);
    target.tvMedicalStar = Utils.findRequiredViewAsType(source, R.id.tv_medical_star, "field 'tvMedicalStar'", TextView.class);
    // This field is bound as an ImageView, which matches the holder's declared field type.
    target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", ImageView.class);
    target.ivNameOther = Utils.findRequiredViewAsType(source, R.id.iv_medical_name_others, "field 'ivNameOther'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalAdapter.MedicalViewHolder target = this.target;
    // A second unbind fails loudly here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding counts as cleared from
    // this point on.
    this.target = null;

    target.tvMedicalName = null;
    target.tvMedicalValue = null;
    target.vLine = null;
    target.tvType = null;
    target.llType = null;
    target.rlItem = null;
    target.tvMedicalStar = null;
    target.tvLabelNum = null;
    target.ivNameOther = null;
  }
}
