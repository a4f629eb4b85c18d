/*
 * Saves a user's info to Parse and reports the outcome to the view. saveUserInfo copies the bean
 * into the given ParseObject and saves it in the background, with a callback that holds this
 * presenter and the bean. A missing Parse user and a session error both end at showError.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.contract2.UserInfoPresenter;

public class UserInfoUploadPresenter extends UserInfoPresenter {

    private void notifyUploadFail() {
        if (view != null) {
            view.onUploadFail();
        }
    }

    private void handleParseError(ParseException e) {
        LogUtils.e(tag, "handleOther Error e " + e);
        // Code 209 is logged as an expired Parse session and shown through the same showError as a
        // missing user. Every other code shows an upload failure.
        if (209 == e.getCode()) {
            LogUtils.e(tag, "parse 服务 session 失效");
            onSessionExpired();
        } else {
            notifyUploadFail();
        }
    }

    private void onSessionExpired() {
        if (view != null) {
            view.showError();
        }
    }

    private void onUploadSuccess() {
        if (view != null) {
            view.onUploadSuccess();
        }
    }

    @Override
    public void saveUserInfo(final ParseObject infoObj, final UserInfoBean userInfo) {
        // Without a logged-in Parse user, nothing is written to infoObj and no save starts.
        if (ParseUser.getCurrentUser() == null) {
            LogUtils.i(tag, "saveUserInfo ParseUser.getCurrentUser() == null");
            onSessionExpired();
            return;
        }

        // Fields must be copied into infoObj before the background save starts, or the old values
        // would be saved.
        UserInfoManager.getInstance().toParseObject(userInfo, infoObj);
        infoObj.saveInBackground(new UserInfoSaveCallback2(this, userInfo));
    }

    /**
     * Called from the save callback. The research upload runs only after Parse accepted the save.
     * Error 209 goes to the session-expired path and any other error to notifyUploadFail.
     */
    public void onUploadDone(UserInfoBean userInfo, ParseException e) {
        if (e == null) {
            onUploadSuccess();
            UploadDataManager.getInstance().uploadUserToResearch(userInfo);
            LogUtils.i(tag, "uploadUserToParse parse 上传成功：");
        } else {
            handleParseError(e);
        }
    }
}
