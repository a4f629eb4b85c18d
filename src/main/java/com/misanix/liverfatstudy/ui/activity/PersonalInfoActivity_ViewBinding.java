/*
 * Binds the personal-info screen's views into seventeen fields of a PersonalInfoActivity and sends
 * taps on eleven of them to its onClickView method. The constructor looks up each view by resource
 * id, stores it on the activity, and attaches a debouncing click listener wherever a handler is
 * wanted. Each clickable view is also kept in this object's own fields so that unbind can detach
 * its listener later. unbind may run only once: it nulls every activity field set here and removes
 * every listener.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a second unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can remove the gender view's click listener; the other view fields below
   * serve the same purpose for their views.
   */
  private View genderView;

  private View heightView;

  private View weightView;

  private View birthdayView;

  private View drinkTypeView;

  private View joinView;

  private View drinkView;

  private View dontDrinkView;

  private View drinkFrequencyView;

  private View alcoholConsumptionView;

  /**
   * Gets a click listener but no activity field, so this reference is the only handle unbind has
   * on it.
   */
  private View clickableLayout;

  /**
   * Must run on the main thread once the layout holding every id below is in place. A missing
   * view, or a view of the wrong class, makes the lookup throw instead of leaving the field null.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once, cast into the activity field, remembered
    // for unbind, then given its listener.
    View view;
    target.mCivAvatar = Utils.findRequiredViewAsType(source, 2131362150, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, 2131362642, "field 'mTvSave'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, 2131362612, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, 2131362568, "field 'mTvGender' and method 'onClickView'");
    target.mTvGender = Utils.castView(view, 2131362568, "field 'mTvGender'", TextView.class);
    genderView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the reset it
    // posts after the first click has run, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClickView, which has to tell them apart by the id
        // of the view it is passed.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362574, "field 'mTvHeight' and method 'onClickView'");
    target.mTvHeight = Utils.castView(view, 2131362574, "field 'mTvHeight'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362684, "field 'mTvWeight' and method 'onClickView'");
    target.mTvWeight = Utils.castView(view, 2131362684, "field 'mTvWeight'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362517, "field 'mTvBirthday' and method 'onClickView'");
    target.mTvBirthday = Utils.castView(view, 2131362517, "field 'mTvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362224, "field 'mLlDrinkType' and method 'onClickView'");
    target.mLlDrinkType = Utils.castView(view, 2131362224, "field 'mLlDrinkType'", LinearLayout.class);
    drinkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361908, "field 'mBtnJoin' and method 'onClickView'");
    target.mBtnJoin = Utils.castView(view, 2131361908, "field 'mBtnJoin'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Both radio buttons also call onClickView. Nothing here links them, so pairing the drink and
    // no-drink choices is left to the activity.
    view = Utils.findRequiredView(source, 2131362342, "field 'mRbDrink' and method 'onClickView'");
    target.mRbDrink = Utils.castView(view, 2131362342, "field 'mRbDrink'", RadioButton.class);
    drinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362341, "field 'mRbDontDrink' and method 'onClickView'");
    target.mRbDontDrink = Utils.castView(view, 2131362341, "field 'mRbDontDrink'", RadioButton.class);
    dontDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362203, "field 'mLlDrinkFrequency' and method 'onClickView'");
    target.mLlDrinkFrequency = Utils.castView(view, 2131362203, "field 'mLlDrinkFrequency'", LinearLayout.class);
    drinkFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362191, "field 'mLlAlcoholConsumption' and method 'onClickView'");
    target.mLlAlcoholConsumption = Utils.castView(view, 2131362191, "field 'mLlAlcoholConsumption'", LinearLayout.class);
    alcoholConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These four text views only display values and get no listener, so unbind only has to clear
    // their fields.
    target.mTvDrinkType = Utils.findRequiredViewAsType(source, 2131362679, "field 'mTvDrinkType'", TextView.class);
    target.mTvDrinkFrequency = Utils.findRequiredViewAsType(source, 2131362558, "field 'mTvDrinkFrequency'", TextView.class);
    target.mTvAlcoholConsumption = Utils.findRequiredViewAsType(source, 2131362509, "field 'mTvAlcoholConsumption'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, 2131362534, "field 'mTvCity'", TextView.class);
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, 2131362199, "method 'onClickView'");
    clickableLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // After this point any activity code that touches these fields sees null, so it must not run
    // after unbind.
    target.mCivAvatar = null;
    target.mTvSave = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvBirthday = null;
    target.mLlDrinkType = null;
    target.mBtnJoin = null;
    target.mRbDrink = null;
    target.mRbDontDrink = null;
    target.mLlDrinkFrequency = null;
    target.mLlAlcoholConsumption = null;
    target.mTvDrinkType = null;
    target.mTvDrinkFrequency = null;
    target.mTvAlcoholConsumption = null;
    target.mTvCity = null;

    // Each anonymous listener captured the activity, so removing it breaks the view-to-activity
    // reference. Clearing the local field then lets this binding release the view.
    genderView.setOnClickListener(null);
    genderView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    drinkTypeView.setOnClickListener(null);
    drinkTypeView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    drinkView.setOnClickListener(null);
    drinkView = null;
    dontDrinkView.setOnClickListener(null);
    dontDrinkView = null;
    drinkFrequencyView.setOnClickListener(null);
    drinkFrequencyView = null;
    alcoholConsumptionView.setOnClickListener(null);
    alcoholConsumptionView = null;
    clickableLayout.setOnClickListener(null);
    clickableLayout = null;
  }
}
