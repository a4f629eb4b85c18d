/*
 * Looks up a user profile in the Parse class USER_INFO_BEAN by union id and delivers it to the
 * view. With request code 1001 it first stores the health code, downloads detection data through
 * DownloadDataManager, copies the local photo and name in, and caches and saves the bean before
 * delivering it. Other request codes deliver the profile directly. A missing profile opens
 * ProjectIntroductionActivity; an invalid session logs out and calls showError.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.DownloadDataManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;
import com.misanix.liverfatstudy.model.dao.UserInfoDbManager;
import com.misanix.liverfatstudy.contract2.ProfileSavePresenter;
import com.misanix.liverfatstudy.ui.activity.ProjectIntroductionActivity;

public class UserInfoPresenter extends ProfileSavePresenter {
    /**
     * 用于统一传递用户信息
     */
    private void deliverUserInfo(UserInfoBean infoBean, ParseObject userObj) {
        if (view != null) {
            view.showUserInfo(infoBean, userObj);
        }
    }

    /**
     * 查询统计数据，并传递用户信息
     */
    private void fetchStatisticsThenDeliver(UserInfoBean infoBean, ParseObject userObj) {
        // Stored in UserInfoManager before the download starts, so the shared health code matches
        // the profile being processed.
        UserInfoManager.getInstance().setHealthCode(infoBean.getHealthCode());
        DownloadDataManager.getInstance().downloadDetectData(new DownloadDataManager.DownloadCallback() {
            @Override
            public void onSessionInvalid() {
                logoutSession();
            }

            @Override
            public void onQueryFail() {
                notifyError("parse 查询数据失败");
            }

            @Override
            public void onSuccess() {
                // Merge and delivery happen only after a successful download; the session and
                // query failure paths never call showUserInfo.
                mergeUserProfile(infoBean, userObj);
            }
        });
    }

    /**
     * 退出登录并通知界面
     */
    private void logoutSession() {
        LoginHelper.getInstance().logOut();
        if (view != null) {
            // 无效登录态
            view.showError();
        }
    }

    /**
     * 合并本地保存的用户信息，主要是头像和昵称
     */
    private void mergeUserProfile(UserInfoBean infoBean, ParseObject userObj) {
        // The server bean keeps its own fields but takes photo and name from the locally held
        // user, replacing the server values.
        UserInfoBean localUser = UserInfoManager.getInstance().getUserInfo();
        infoBean.setUserPhoto(localUser.getUserPhoto());
        infoBean.setUserName(localUser.getUserName());
        // The merged bean is stored in memory and in the database before the view receives it.
        UserInfoManager.getInstance().setUserInfo(infoBean);
        UserInfoDbManager.getInstance().save(infoBean);
        deliverUserInfo(infoBean, userObj);
    }

    /**
     * 通知界面查询出错
     */
    private void notifyError(String msg) {
        if (view != null) {
            view.showSaveError(msg);
        }
    }

    @Override
    public void saveProfile(String unionId, int requestCode) {
        // Only whether the id is null is logged at info level; the id itself is logged only at
        // debug level.
        LogUtils.i(tag, " queryUser unionId是否为空: " + (unionId == null));
        LogUtils.d(tag, " queryUser unionId " + unionId);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.UnionId.name, unionId);
        // Sorted descending by updateAt, so getFirstInBackground returns the top row when several
        // share a union id.
        query.orderByDescending("updateAt");
        query.getFirstInBackground((userObj, e) -> onQueryUserResult(requestCode, userObj, e));
    }

    /**
     * 查询用户信息
     */
    public void onQueryUserResult(int requestCode, ParseObject userObj, ParseException ex) {
        if (null != userObj) {
            UserInfoBean infoBean = UserInfoManager.getInstance().fromParseObject(userObj);
            // 用户信息后续处理
            if (requestCode == 1001) {
                fetchStatisticsThenDeliver(infoBean, userObj);
            } else {
                deliverUserInfo(infoBean, userObj);
            }
            LogUtils.i(tag, " queryUser infoBean " + infoBean);
        } else if (ParseException.INVALID_SESSION_TOKEN == ex.getCode()) {
            LogUtils.e(tag, "parse INVALID_SESSION_TOKEN " + ex.getCode());
            // 无效登录态
            logoutSession();
        } else if (ParseException.OBJECT_NOT_FOUND == ex.getCode()) {
            LogUtils.e(tag, "parse OBJECT_NOT_FOUND " + ex.getCode());
            // A view is needed to supply the context for the launch; without one, nothing happens.
            if (view != null) {
                ProjectIntroductionActivity.launch(view.getViewContext(), true);
            }
        } else {
            LogUtils.e(tag, "parse 其他类型错误" + ex.getCode());
            // Every other error code goes to showSaveError with the exception message appended.
            notifyError("parse 查询无数据" + ex.getMessage());
        }
    }
}
