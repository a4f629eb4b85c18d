/*
 * Saves the user profile to the Parse class USER_INFO_BEAN. modifyUser looks up the row by health
 * code with a UserInfoQueryCallback. onFindUserResult then updates the found row, creates a new
 * one on code 101, ends the session on 209, or reports failure. saveUserToParse saves in the
 * background with a UserInfoSaveCallback, and onModifyResult takes the save outcome. Success
 * notifies the view and uploads the profile to research.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract2.ProfilePresenter;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;

/****************************************************
 * 功能: 修改用户信息
 ****************************************************/
public class UserInfoModifyPresenter extends ProfilePresenter {

    /**
     * 创建或者修改用户信息
     **/
    private void saveUserToParse(UserInfoBean infoBean, ParseObject parseObject, boolean modifyPhone) {
        // With no current Parse user nothing is written, and the case is handled as an expired
        // session.
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            onSessionExpired();
            return;
        }

        // A null row means none was found, so a new row receives every field. For an existing row,
        // modifyPhone limits the write to the phone number column.
        if (parseObject == null) {
            // 创建新用户
            LogUtils.e(tag, "handlData parseObject == null");
            parseObject = new ParseObject("USER_INFO_BEAN");
            UserInfoManager.getInstance().toParseObject(infoBean, parseObject);
        } else {
            // 仅更新电话号码
            if (modifyPhone) {
                LogUtils.e(tag, "handlData modifyPhone is true");
                parseObject.put(UserInfoBeanDao.Properties.PhoneNumber.name, infoBean.getPhoneNumber());
            } else {
                // 更新其余信息
                LogUtils.e(tag, "handlData modifyPhone is false");
                UserInfoManager.getInstance().toParseObject(infoBean, parseObject);
            }
        }

        // The callback is given infoBean along with the presenter.
        parseObject.saveInBackground(new UserInfoSaveCallback(this, infoBean));
    }

    private void onModifySuccess() {
        if (view != null) {
            view.onModifySuccess();
        }
    }

    private void onModifyFail(ParseException ex) {
        if (ex != null) {
            LogUtils.e(tag, "修改失败 Code " + ex.getCode() + " errMsg " + ex.getMessage());
        } else {
            LogUtils.e(tag, "onModifyFail ex == null");
        }
        if (view != null) {
            view.onModifyFail();
        }
    }

    private void onSessionExpired() {
        LogUtils.e(tag, "parse 服务 session 失效");
        // Logs out through LoginHelper before telling the view.
        LoginHelper.getInstance().logOut();
        if (view != null) {
            view.showError();
        }
    }

    public void onModifyResult(UserInfoBean infoBean, ParseException ex) {
        if (ex == null) {
            onModifySuccess();
            // The research upload starts only after Parse has accepted the save, and after the
            // view has been told.
            UploadDataManager.getInstance().uploadUserToResearch(infoBean);
            LogUtils.e(tag, "modifyUserToParse parse 修改成功：");
        } else if (209 == ex.getCode()) {
            onSessionExpired();
        } else {
            onModifyFail(ex);
        }
    }

    public void onFindUserResult(UserInfoBean infoBean, boolean modifyPhone, ParseObject parseObject, ParseException ex) {
        // A found row takes priority over ex. Otherwise ex must be non-null, because its code
        // chooses the branch.
        if (parseObject != null) {
            //修改
            LogUtils.e(tag, "modifyUser null != object ");
            saveUserToParse(infoBean, parseObject, modifyPhone);
        }
        //不存在  新建
        else if (101 == ex.getCode()) {
            LogUtils.e(tag, "modifyUser OBJECT_NOT_FOUND ");
            saveUserToParse(infoBean, null, modifyPhone);
        }
        // session 失效
        else if (209 == ex.getCode()) {
            onSessionExpired();
        }
        // 修改失败
        else {
            onModifyFail(ex);
            LogUtils.e(tag, "修改失败 Code " + ex.getCode() + " errMsg " + ex.getMessage());
        }
    }

    /***
     * 修改用户信息
     ***/
    public void modifyUser(UserInfoBean infoBean, boolean modifyPhone) {
        LogUtils.e(tag, "modifyUser infoBean " + infoBean + " modifyPhone " + modifyPhone);
        // 查询
        ParseQuery<ParseObject> query = ParseQuery.getQuery("USER_INFO_BEAN");
        // Matching is by health code alone, and getFirstInBackground returns at most one row.
        query.whereEqualTo(UserInfoBeanDao.Properties.HealthCode.name, infoBean.getHealthCode());

        //查询
        query.getFirstInBackground(new UserInfoQueryCallback(this, infoBean, modifyPhone));
    }
}
