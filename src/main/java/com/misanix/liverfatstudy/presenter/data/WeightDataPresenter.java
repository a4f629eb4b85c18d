/*
 * Pages weight measurement history newest first and hands each page to the view on the main
 * thread. Records come from the local database while it has them, then from Parse. startLoad picks
 * the source, and a short local page is topped up from Parse below its oldest record. Parse
 * results are merged, de-duplicated and re-queried until enough valid records are gathered.
 * saveLocal then stores every fetched record in the database, moves the saved-time mark and posts
 * the beans. On a Parse session error, the partial page is kept in the pending fields, the user is
 * logged out, and the same query resumes once the login callback completes.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.DataParseManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.contract2.WeightPresenter;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightDataPresenter extends WeightPresenter {

    /**
     * Resume point for a query interrupted by a session error: the start time below which the next
     * Parse query looks, used together with the page size in pageCount.
     */
    private long lastStartTime;
    private int pageCount;

    /**
     * 本地是否有老数据, 没有就到服务器去查询
     */
    private boolean noMoreLocalData = false;
    /**
     * Records gathered before a session expiry; onComplete passes them back into the query.
     */
    private List<WeightDataBean> pendingBeans = new ArrayList<>(50);
    /**
     * Parse objects gathered before a session expiry, kept alongside pendingBeans; startLoad
     * clears both.
     */
    private List<ParseObject> pendingParseObjects = new ArrayList<>(50);
    /**
     * View calls go through the main looper, whatever thread the database or Parse callback ran
     * on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Login callback registered by startSync and unregistered on completion or by stopSync.
     */
    private BaseLoginCallback syncTimer;

    private boolean isValidData(ParseObject obj) {
        int algResult = obj.getInt(WeightDataBeanDao.Properties.AlgResult.name);
        int isBreakData = obj.getInt(WeightDataBeanDao.Properties.IsBreakData.name);
        // A record is dropped only when its algorithm result is negative and it is flagged as
        // break data. For example, -1 with flag 1 is invalid, while -1 with flag 0, or 0 with flag
        // 1, stays valid.
        return algResult >= 0 || 1 != isBreakData;
    }

    private void postError(String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showWeightError(msg);
                }
            }
        });
    }

    private void sortByStartTime(List<WeightDataBean> beans) {
        // Sorts newest first. The explicit comparisons keep large differences between long times
        // from overflowing an int result.
        Collections.sort(beans, (o1, o2) -> {
            if (o2.getStartTime() > o1.getStartTime()) {
                return 1;
            } else if (o2.getStartTime() < o1.getStartTime()) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    private void queryFromParse(long endTime, int pageCount, final List<WeightDataBean> beans, final List<ParseObject> pageDetectList) {
        // When offline, whatever was gathered is saved and shown before the view is told the
        // network is unavailable.
        if (!NetworkUtils.isAvailable()) {
            saveLocal(beans, pageDetectList);
            notifyNetworkUnavailable();
            return;
        }

        LogUtils.i(tag, "queryDataFromParse count:" + pageCount + ", endTime:" + endTime);

        ParseQuery<ParseObject> query =
                ParseQuery.getQuery("WEIGHT_DATA_BEAN");
        query.whereEqualTo(WeightDataBeanDao.Properties.HealthCode.name,
                UserInfoManager.getInstance().getHealthCode());
        query.whereLessThan(WeightDataBeanDao.Properties.StartTime.name, endTime);
        query.orderByDescending(WeightDataBeanDao.Properties.StartTime.name);
        // The limit asks only for what is still missing. With a page of 10 and 4 valid objects
        // already held, the query fetches 6.
        int availableCount = countValid(pageDetectList);
        query.setLimit(pageCount - availableCount);
        // The callback receives the same end time, page size and lists, so the next round
        // continues from this state.
        query.findInBackground(new ParseFindCallback(this, endTime, pageCount, beans, pageDetectList));
    }

    private void queryLocal(final long accurate, final int pageCount) {
        // The saved mark defaults to the current time when none is stored. saveLocal writes it
        // after a successful database save.
        final long detectTime = PrefsUtils.getLong("key_query_detect_time", System.currentTimeMillis());
        WeightDataManager.getInstance().loadBetweenLimitAsync(detectTime, accurate, pageCount,
                new ResultCallback2<List<WeightDataBean>>() {

                    @Override
                    public void onFailure(final Throwable error) {
                        LogUtils.i(tag, "本地查询检测历史数据失败");
                        postError("queryData查询失败");
                    }

                    @Override
                    public void onSuccess(final List<WeightDataBean> beans) {
                        if (beans == null || beans.size() <= 0) {
                            LogUtils.i(tag, "本地没有数据");
                            noMoreLocalData = true;
                            // No local records were found. From now on startLoad goes straight to
                            // Parse, since nothing here resets the flag.
                            queryFromParse(accurate, pageCount, new ArrayList<>(pageCount), new ArrayList<>(pageCount));
                        } else {
                            LogUtils.i(tag, "queryDataSuccess size: " + beans.size() + ", begen time:" + beans.get(beans.size() - 1).getStartTime() + ", end time:" + beans.get(0).getStartTime());
                            // A short local page is completed from Parse. With a page of 10 and 6
                            // local beans, 4 more are queried below the oldest local start time.
                            if (beans.size() < pageCount) {
                                noMoreLocalData = true;
                                int count = pageCount - beans.size();
                                queryFromParse(beans.get(beans.size() - 1).getStartTime(), count, beans, new ArrayList<>(count));
                            } else {
                                postResult(beans);
                            }
                        }
                    }
                });
    }

    private void postResult(List<WeightDataBean> beans) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view!=null) {
                    view.showWeights(beans);
                }
            }
        });
    }

    private void saveLocal(List<WeightDataBean> beans, List<ParseObject> remoteList) {
        LogUtils.i(tag, "saveDetectInLocal  beans:" + beans.size() +
                ", list:" + remoteList.size());
        // Nothing was fetched from Parse, so the local beans are shown, or an error when there are
        // none either.
        if (remoteList.size()  == 0) {
            if (beans.size() > 0) {
                postResult(beans);
            } else {
                postError("没有查询到数据");
            }
            return;
        }
        final List<WeightDataBean> allBeans = new ArrayList<>(remoteList.size());
        final List<WeightDataBean> addBeans = new ArrayList<>(remoteList.size());
        // Every fetched record is stored in the database, but only valid ones are sorted and
        // appended to the shown page, after the beans already in it.
        for (ParseObject object : remoteList) {
            WeightDataBean bean = DataParseManager.getInstance().toWeightDataBean(object);
            if (isValidData(object)) {
                addBeans.add(bean);
            }
            allBeans.add(bean);
        }
        sortByStartTime(addBeans);
        beans.addAll(addBeans);
        WeightDataManager.getInstance().saveAllAsync(
                allBeans, new ResultCallback2() {

                    @Override
                    public void onFailure(final Throwable error) {
                        // A failed save still shows the page but leaves the saved-time mark where
                        // it was.
                        postResult(beans);
                        LogUtils.w(tag, "测量数据保存数据库失败");

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Stores the start time of the last record in fetch order as the first
                        // bound that queryLocal passes to loadBetweenLimitAsync.
                        PrefsUtils.putLong("key_query_detect_time",
                                allBeans.get(allBeans.size() - 1).getStartTime());
                        LogUtils.i(tag, "KEY_QUERY_DETECT_TIME:" +
                                allBeans.get(allBeans.size() - 1).getStartTime());
                        postResult(beans);
                    }
                });
    }

    private void notifyNetworkUnavailable() {
        if (view != null) {
            view.onNetworkUnavailable();
        }
    }

    private void appendPage(long startTime, int count, List<WeightDataBean> beans, List<ParseObject> list) {
        pendingBeans.addAll(beans);
        pendingParseObjects.addAll(list);
        pageCount = count;
        // The resume time is the oldest gathered start time, taken from the Parse list first, then
        // from the beans, then from the given time.
        if (list.size() > 0) {
            lastStartTime = list.get(list.size() - 1).getLong(WeightDataBeanDao.Properties.StartTime.name);
        } else if (beans.size() > 0) {
            lastStartTime = beans.get(beans.size() - 1).getStartTime();
        } else {
            lastStartTime = startTime;
        }
    }

    private void startSync() {
        // Logs out before registering the callback. The callback's onComplete unregisters it and
        // re-runs the query from lastStartTime with the pending lists, and its finishLoading asks
        // the view to refresh.
        LoginHelper.getInstance().logOut();
        syncTimer = new BaseLoginCallback(null) {
            @Override
            public void finishLoading() {
                super.finishLoading();
                postRefresh();
            }

            @Override
            public void onComplete() {
                syncTimer.unregister();
                queryFromParse(lastStartTime, pageCount, pendingBeans, pendingParseObjects);
            }
        };
        syncTimer.register();
    }

    private int countValid(List<ParseObject> list) {
        int result = 0;
        // A null or empty list counts as zero valid records.
        if (list != null && !list.isEmpty()) {
            for (ParseObject weightData : list) {
                if (isValidData(weightData)) {
                    result++;
                }
            }
        }
        return result;

    }

    private void postRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.refreshWeights();
                }
            }
        });
    }

    public void stopSync() {
        if (syncTimer != null) {
            syncTimer.unregister();
        }
    }

    /**
     * 查询处理结果
     * @param accurate 时间基准
     * @param pageCount    分页数量
     * @param beans 结果显示  view
     * @param localList 分页查询的数据
     * @param remoteList 查询到的数据
     * @param e  错误
     */
    public void onQueryResult(long accurate, int pageCount, List beans, List localList, List remoteList, ParseException e) {
        if (e != null) {
            LogUtils.w(tag, "parse code:"+e.getCode() +", error:"+ Log.getStackTraceString(e));
            // Code 209 is treated as an expired session: the partial page is kept and the query
            // resumes after the sync. Code 101 saves and shows what was gathered. Any other code
            // does the same and also posts an error.
            if (209 == e.getCode()) {
                appendPage(accurate, pageCount, beans, localList);
                startSync();
            } else if (101 == e.getCode()) {
                LogUtils.i(tag, "parse 查询AllStatistic无数据");
                ThreadUtil.INST.excute(() -> saveLocal(beans, localList));
            } else {
                LogUtils.i(tag, "parse 查询失败");
                ThreadUtil.INST.excute(() -> saveLocal(beans, localList));
                postError("查询失败");
            }
        } else if (remoteList != null) {
            LogUtils.i(tag, "queryDataFromParse size:" + remoteList.size());
            if (remoteList.size() == 0) {
                LogUtils.i(tag, "queryDataFromParse 没查询到新数据");
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        saveLocal(beans, localList);
                    }
                });
            } else {
                // Merged results are de-duplicated before counting. For example, with a page of
                // 10, a first round of 10 objects with 3 invalid gives 7 valid, so another query
                // for 3 runs below the oldest fetched start time.
                localList.addAll(remoteList);
                List<ParseObject> values = DataParseManager.removeDuplicateWeightData(localList);
                LogUtils.i(tag, "values.size:" + values.size());
                int availCount = countValid(values);
                if (availCount < pageCount) {
                    lastStartTime = ((ParseObject) remoteList.get(remoteList.size() - 1)).getLong(WeightDataBeanDao.Properties.StartTime.name);
                    queryFromParse(lastStartTime, pageCount, beans, values);
                } else {
                    ThreadUtil.INST.excute(() -> saveLocal(beans, values));
                }
            }

        } else {
            // With no error and no result list, whatever was gathered is saved and shown.
            ThreadUtil.INST.excute(() -> saveLocal(beans, localList));
            LogUtils.i(tag, "查询失败");
        }
    }

    public void startLoad(long startTime, int count) {
        // Each new load resets the resume point and drops any records pending from an interrupted
        // sync.
        lastStartTime = startTime;
        pageCount = count;
        pendingBeans.clear();
        pendingParseObjects.clear();
        // Once local data has run out, every load skips the database and starts from an empty
        // Parse query.
        if (noMoreLocalData) {
            queryFromParse(startTime, count, new ArrayList<>(count), new ArrayList<>(count));
        } else {
            queryLocal(startTime, count);
        }
    }

}
