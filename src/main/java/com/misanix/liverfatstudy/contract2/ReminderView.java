/*
 * Reminder callbacks: reminder text, a status code, and a saved reminder's id and time.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface ReminderView extends ViewContextProvider {
    void showReminder(String result);

    void showReminderState(int statusCode);

    void onReminderSaved(String id, String time);
}
