/*
 * Writes entities to the greenDAO database in two ways: queued on a fresh AsyncSession, with
 * completion reported through DbOperationCallback to a ResultCallback2, or run directly on the
 * caller's thread through a given DAO. Every write first checks free storage with StorageUtils.
 * When space is short it shows a toast instead, and no callback is ever invoked. Sessions come
 * from DatabaseManager's shared DaoSession, which getAsyncSession creates on demand if it does not
 * exist yet.
 */
package com.misanix.liverfatstudy.model.database;

import com.misanix.common.utils.ToastUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.StorageUtils;
import com.misanix.liverfatstudy.model.bean.db.DaoSession;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncSession;

import java.util.List;

public class AsyncDbExecutor {

    /**
     * The instance is created lazily on the first call through the holder class, without explicit
     * locking.
     */
    public static AsyncDbExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String getUnavailableMessage() {
        return Utils.getApp().getString(R.string.warn_no_more_space);
    }

    /**
     * This is a plain insert, so a row that already has the same key makes the operation fail and
     * the callback receives onFailure.
     */
    public void saveAsync(Object object, ResultCallback2 callback) {
        if (StorageUtils.hasEnoughSpace()) {
            AsyncSession asyncSession = getAsyncSession();
            asyncSession.setListener(new DbOperationCallback(callback));
            asyncSession.insert(object);
        } else {
            ToastUtils.toastShort(getUnavailableMessage());
        }
    }

    public <E> void saveListAsync(List<E> values, ResultCallback2 callback) {
        if (StorageUtils.hasEnoughSpace()) {
            // A null or empty list does nothing: no session is started and the callback never
            // fires.
            if (values != null && values.size() > 0) {
                // The entity type comes from the first element only, so every element must belong
                // to that same DAO.
                Class clazz = values.get(0).getClass();
                AsyncSession asyncSession = getAsyncSession();
                asyncSession.setListener(new DbOperationCallback(callback));
                asyncSession.insertInTx(clazz, values);
            }
        } else {
            ToastUtils.toastShort(getUnavailableMessage());
        }
    }

    /**
     * Like saveListAsync, but a row with the same key is replaced, as in saveEntities.
     */
    public <E> void saveEntitiesAsync(List<E> values, ResultCallback2 callback) {
        if (StorageUtils.hasEnoughSpace()) {
            if (values != null && values.size() > 0) {
                AsyncSession asyncSession = getAsyncSession();
                asyncSession.setListener(new DbOperationCallback(callback));
                asyncSession.insertOrReplaceInTx((Class<E>) values.get(0).getClass(), values);
            }
        } else {
            ToastUtils.toastShort(getUnavailableMessage());
        }
    }

    /**
     * Each call starts a new session. getInstance runs first because getDaoSession reads the
     * instance without creating it.
     */
    public AsyncSession getAsyncSession() {
        DatabaseManager.getInstance();
        DaoSession daoSession = DatabaseManager.getDaoSession();
        return daoSession.startAsyncSession();
    }

    /**
     * 单个实体保存
     * 这个方法如果磁盘空间不够会自动发送 Toast通知用户
     *
     * @param dao    DAO
     * @param values 实体对象
     */
    public void saveEntity(final AbstractDao dao, final Object values) {
        // Runs synchronously on the calling thread and replaces any row with the same key.
        if (StorageUtils.hasEnoughSpace()) {
            dao.insertOrReplace(values);
        } else {
            ToastUtils.toastShort(getUnavailableMessage());
        }
    }

    /**
     * 多个实体保存
     * 这个方法如果磁盘空间不够会自动发送 Toast通知用户
     *
     * @param dao    DAO
     * @param values 实体对象
     */
    public <T> void saveEntities(final AbstractDao dao, final Iterable<T> values) {
        if (StorageUtils.hasEnoughSpace()) {
            dao.insertOrReplaceInTx(values);
        } else {
            ToastUtils.toastShort(getUnavailableMessage());
        }
    }

    private static class InstanceHolder {
        private static final AsyncDbExecutor INSTANCE = new AsyncDbExecutor();
    }
}
