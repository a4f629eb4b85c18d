/*
 * Binds the five views of ExpertIntroAdapter.Holder, a round photo and four text fields, from a
 * row view, and releases them on unbind. Lookups use the given root view and throw, naming the
 * field, if an id is missing or has the wrong type. unbind nulls target first, so a second call
 * throws.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpertIntroAdapter$Holder_ViewBinding implements Unbinder {
  private ExpertIntroAdapter.Holder target;

  @UiThread
  public ExpertIntroAdapter$Holder_ViewBinding(ExpertIntroAdapter.Holder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertIntroAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvHospital = null;
    target.tvSkill = null;
  }
}
