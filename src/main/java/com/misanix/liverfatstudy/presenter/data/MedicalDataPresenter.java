/*
 * Downloads the user's medical result records from Parse, from the time they joined the study up
 * to now, and saves them to the local database. refreshData checks the network, reads the join
 * time and calls queryFromParse, whose TimedQueryCallback reports back through onParseResult. An
 * invalid session token triggers reLogin, which logs out, logs in again and reruns the query with
 * the same start time. Other errors reach view.showStep as Parse codes. Results are converted,
 * sorted newest first and saved asynchronously, and the view's onSuccess fires whether the save
 * succeeds or fails. The "key_medical_load_success" preference is set true for any non-null result
 * and false on most failures.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.DataParseManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.contract2.SuccessPresenter;
import com.misanix.liverfatstudy.contract2.SuccessView;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedicalDataPresenter extends SuccessPresenter {
    /**
     * Kept in a field so the anonymous callback can unregister itself from inside its own methods.
     */
    private BaseLoginCallback loginHelper;

    /**
     * showStep receives either a Parse error code or 1, the value refreshData passes when there is
     * no network.
     */
    private void notifyError(int parseCode) {
        if (view != null) {
            view.showStep(parseCode);
        }
    }

    private void reLogin(final long startTime) {
        LoginHelper.getInstance().logOut();
        (loginHelper = new BaseLoginCallback(null) {
            @Override
            public void onComplete() {
                loginHelper.unregister();
                LogUtils.i(tag, "reLogin success");
                // The retry keeps the original startTime; queryFromParse recomputes the end time
                // as the current time.
                queryFromParse(startTime);
            }

            @Override
            public void finishLoading() {
                super.finishLoading();
                loginHelper.unregister();
                LogUtils.i(tag, "parse登录失败");
                PrefsUtils.putBoolean("key_medical_load_success", false);
                // A failed login is reported with the same code as an expired session.
                notifyError(ParseException.INVALID_SESSION_TOKEN);
            }
        }).register();
    }

    private void sortByTime(List<MedicalResultBean> responseList) {
        // Compares r against l so larger submit times come first; for example, times 5 and 9 sort
        // as 9, 5.
        Collections.sort(responseList, new Comparator<MedicalResultBean>() {
            public int compare(MedicalResultBean l, MedicalResultBean r) {
                if (r.getSubmitTime() > l.getSubmitTime()) {
                    return 1;
                } else if (r.getSubmitTime() < l.getSubmitTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    private void saveToLocal(List<ParseObject> result) {
        LogUtils.i(tag, "saveDetectInLocal list: " + result.size());
        final List<MedicalResultBean> localList = new ArrayList<>(result.size());
        for (ParseObject resultBean : result) {
            localList.add(DataParseManager.getInstance().toMedicalResultBean(resultBean));
        }
        // Sorting puts the converted beans newest first, matching the query's descending order.
        sortByTime(localList);
        MedicalResultManager.getInstance().saveAllAsync(localList, new ResultCallback2() {
            @Override
            public void onFailure(Throwable e) {
                LogUtils.w(tag, "MedicalResultBeanDB asyncSaveList fail ");
                // A failed local save is only logged; the view still gets onSuccess because the
                // download itself worked.
                MedicalDataPresenter.this.onSuccess();
            }

            @Override
            public void onSuccess(Object value) {
                MedicalDataPresenter.this.onSuccess();
            }
        });
    }

    private void onSuccess() {
        if (view != null) {
            view.onSuccess();
        }
    }

    @Override
    public void refreshData() {
        if (!NetworkUtils.isAvailable()) {
            notifyError(1);
            return;
        }

        String startTimeStr = HealthBridgeManager.getInstance().getUserSessionInfo().getJoinTime();
        LogUtils.d(tag, "获取加入研究项目时间 startTime: " + startTimeStr);
        // The join time string is turned into milliseconds so it can bound the submitTime query.
        long startTime = TimeUtils.parseTime(startTimeStr);
        queryFromParse(startTime);
    }

    /**
     * parse查询
     *
     */
    private void queryFromParse(final long startTime) {
        // The end time is fixed when the query is built, and both bounds are strict, so a record
        // whose submitTime equals startTime or endTime is excluded.
        final long endTime = System.currentTimeMillis();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MEDICAL_RESULT_BEAN");
        query.whereEqualTo(MedicalResultBeanDao.Properties.HealthCode.name,
                UserInfoManager.getInstance().getHealthCode());
        query.whereGreaterThan(MedicalResultBeanDao.Properties.SubmitTime.name, startTime);
        query.whereLessThan(MedicalResultBeanDao.Properties.SubmitTime.name, endTime);
        query.orderByDescending(MedicalResultBeanDao.Properties.SubmitTime.name);
        // The callback carries startTime so that onParseResult can pass it to reLogin and rerun
        // the same window.
        query.findInBackground(new TimedQueryCallback(this, startTime));
    }

    public void onParseResult(long startTime, List result, ParseException e) {
        if (e != null) {
            LogUtils.w(tag, "parse code:" + e.getCode() + ", error:" + Log.getStackTraceString(e));
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                LogUtils.w(tag, "parse 查询downloadFromParse SESSION失效");
                reLogin(startTime);
            } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                LogUtils.i(tag, "parse 查询AllStatistic无数据");
                // The no-data case reports its code but leaves the load-success preference
                // unchanged.
                notifyError(e.getCode());
            } else {
                LogUtils.i(tag, "parse 查询失败 code: " + e.getCode());
                PrefsUtils.putBoolean("key_medical_load_success", false);
                notifyError(e.getCode());
            }
        } else if (result != null) {
            LogUtils.i(tag, "queryDataFromParse size: " + result.size());
            PrefsUtils.putBoolean("key_medical_load_success", true);

            // An empty list still counts as a successful load; there is simply nothing to save.
            if (result.size() == 0) {
                LogUtils.i(tag, "queryDataFromParse 没查询到新数据");
                onSuccess();
                return;
            }
            saveToLocal(result);
        } else {
            LogUtils.i(tag, "downloadFromParse查询失败");
            PrefsUtils.putBoolean("key_medical_load_success", false);
            notifyError(ParseException.OBJECT_NOT_FOUND);
        }
    }
}
