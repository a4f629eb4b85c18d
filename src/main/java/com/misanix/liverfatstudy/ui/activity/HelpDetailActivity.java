/*
 * Hosts the help content for one question number passed in through start. initView reads the
 * number from the launching intent. When the number is positive, it asks QuestionFragmentFactory
 * for a fragment and adds that fragment to the container.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ocr.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.ui.fragment.question.QuestionFragmentFactory;

public class HelpDetailActivity extends BaseActivity {

    private void showQuestionFragment(int questionId) {
        Fragment fragment = QuestionFragmentFactory.create(questionId);
        // A null from the factory means there is no page for this number, so a short toast is
        // shown and nothing is added.
        if (fragment == null) {
            Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();

            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleRes(R.string.help);
        // 0 is the default when the extra is missing, and it skips loading any fragment.
        int questionId = getIntent().getIntExtra("question_id", 0);
        if (questionId > 0) {
            showQuestionFragment(questionId);
        }
    }

    public static void start(Context context, int questionId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }
}
