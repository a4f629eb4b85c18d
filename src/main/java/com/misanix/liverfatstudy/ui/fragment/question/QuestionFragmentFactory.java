/*
 * Maps a question type number to the fragment that explains it, leaving callers to handle null for
 * unknown types.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import androidx.fragment.app.Fragment;

public final class QuestionFragmentFactory {

    // 1：连接失败，2：检测不规范，3~5：通用问题页，其余返回 null
    public static Fragment create(int type) {
        Fragment fragment = null;
        switch (type) {
            case 1:
                fragment = new ConnectFailureFragment();
                break;
            case 2:
                fragment = new StandardDetectFragment();
                break;
            case 3:
            case 4:
            case 5:
                // Only these three types need the number passed on, since CommonQuestionFragment
                // chooses its content from it.
                fragment = CommonQuestionFragment.newInstance(type);
                break;
        }
        return fragment;
    }

}
