/*
 * Reads and writes user profile rows by UnionId in greenDAO. Save and lookup run synchronously on
 * the caller's thread. Their async counterparts go through AsyncDbExecutor, or through a fresh
 * AsyncSession whose DbOperationCallback forwards the result to a ResultCallback2.
 */
package com.misanix.liverfatstudy.model.dao;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.database.AsyncDbExecutor;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.model.database.DbOperationCallback;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoDbManager {

    private static final String TAG = "UserInfoDbManager";

    /**
     * Not synchronized, unlike the other managers; the holder class's initialization still creates
     * exactly one instance.
     */
    public static UserInfoDbManager getInstance() {
        return UserInfoDbManager.SingletonHolder.INSTANCE;
    }

    public UserInfoBeanDao getDao() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().getUserInfoBeanDao();
    }

    public AsyncSession getAsyncSession() {
        DatabaseManager.getInstance();
        return DatabaseManager.getDaoSession().startAsyncSession();
    }

    public void save(UserInfoBean data) {
        if (data == null) {
            return;
        }
        // 这里insertOrReplace如果用户存在则更新，不存在就插入新数据
        getDao().insertOrReplace(data);
    }

    public UserInfoBean findByUnionId(String unionId) {
        QueryBuilder<UserInfoBean> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(UserInfoBeanDao.Properties.UnionId.eq(unionId));
        // Only rows whose Upload flag is false match; unique returns null for none and throws if
        // several such rows share the UnionId.
        queryBuilder.where(UserInfoBeanDao.Properties.Upload.eq(false));
        return queryBuilder.unique();
    }

    public void saveAsync(UserInfoBean data, ResultCallback2 callback) {
        AsyncDbExecutor.getInstance().saveAsync(data, callback);
    }

    public void findByUnionIdAsync(String unionId, ResultCallback2 callback) {
        LogUtils.i(TAG, "asyncQuery");
        // The unionId is written to the debug log.
        LogUtils.d(TAG, "asyncQuery unionId " + unionId);
        final AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListener(new DbOperationCallback(callback));
        // 创建查询条件
        QueryBuilder<UserInfoBean> queryBuilder = getDao().queryBuilder();
        // Unlike findByUnionId, there is no Upload filter and no limit here. If several rows share
        // this UnionId, the unique query fails inside the async operation.
        queryBuilder.where(UserInfoBeanDao.Properties.UnionId.eq(unionId));
        // 使用异步会话执行查询
        asyncSession.queryUnique(queryBuilder.build());
    }


    private static class SingletonHolder {
        private static final UserInfoDbManager INSTANCE = new UserInfoDbManager();
    }

}
