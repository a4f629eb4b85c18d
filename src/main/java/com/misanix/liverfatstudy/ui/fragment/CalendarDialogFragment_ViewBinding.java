/*
 * Binds the dialog's CustomCalendar field from the layout and clears it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.CustomCalendar;

public class CalendarDialogFragment_ViewBinding implements Unbinder {
  private CalendarDialogFragment target;

  @UiThread
  public CalendarDialogFragment_ViewBinding(CalendarDialogFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks calendarView or that view is not a CustomCalendar.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CustomCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
  }
}
