/*
 * Builds a user feedback record, packs screenshots and app log folders into zip files under the
 * app file path, and uploads the record with its attachment through the bridge data provider.
 * prepareFeedback creates the record and uploadImages writes the image zip. uploadLogs zips the
 * log folders, attaches the result and calls submitFeedback, which reads the record and so needs
 * prepareFeedback to have run. All zip names share the time held in timestamp, which is reset only
 * after a successful upload. A 180 second timer guards the upload, and responses that arrive after
 * it fires are ignored.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.FileUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.common.utils.Utils;
import com.misanix.common.utils.ZipUtils;
import com.misanix.liverfatstudy.EmptyZipPaths;
import com.misanix.liverfatstudy.cloudsync.TimeoutTimer;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract2.DashboardView;
import com.misanix.liverfatstudy.model.research.UserFeedback;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ConfigHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends DashboardView.DashboardPresenter {

    /**
     * These folders are relative to the app file path; only the ones that exist are zipped when
     * the user includes logs.
     */
    private static final String[] LOG_DIRS = { "/xlogs", "/CrashLogs", "/db" };

    private UserFeedback feedback;

    /**
     * Zero means unset, and getTimestamp fills it on first use so that the image and log zips of
     * one submission carry the same time.
     */
    private long timestamp;

    private String imgZipPath;

    /**
     * zipFiles overwrites this with the path of the most recent archive, so after attachLogFile it
     * points to the combined "_logFile.zip".
     */
    private String logZipPath;

    /**
     * onTimeout sets this flag and each submit clears it; both upload callbacks check it and drop
     * their result once the timer has fired.
     */
    private boolean timedOut;
    private TimeoutTimer timer;

    private BridgeDataProvider bridgeDataProvider;

    @Override
    public void detach() {
        if (timer != null) {
            timer.stopTimer();
        }

        super.detach();
    }

    /**
     * Shows progress state 3, the same state used for failed uploads, and marks the upload so that
     * a late response is discarded.
     */
    private void onTimeout() {
        timedOut = true;

        if (view == null) {
            return;
        }

        view.showProgress(3);
    }

    /**
     * Zips the current log zip and image zip together into a "_logFile.zip". The record's log file
     * is set only while result[0] is still true, meaning no zip failure has been reported.
     */
    private void attachLogFile(boolean[] result, String zipDestPath) {
        List<String> filePaths = new ArrayList<>(2);
        if (logZipPath != null && !logZipPath.isEmpty()) {
            filePaths.add(String.valueOf(logZipPath));
        }

        if (imgZipPath != null && !imgZipPath.isEmpty()) {
            filePaths.add(imgZipPath);
        }

        zipFiles(result, zipDestPath, filePaths, "_logFile.zip");

        if (result[0]) {
            feedback.setLogFile(logZipPath);
        }
    }

    private void zipFiles(boolean[] result, String zipDestPath, List<String> filePaths,
        String fileNameSuffix) {
        // The name has the form <dir>/<health code without '/' or
        // newline>_<yyyy-MM-dd_HH-mm-ss>_<suffix>. For example, health code "ab/c" with suffix
        // "_log.zip" gives <dir>/abc_<time>_log.zip.
        logZipPath =
            zipDestPath + "/" + getGroupId().replace("/", "").replace("\n", "") + "_" + TimeUtils
                .formatTime(getTimestamp(), "yyyy-MM-dd_HH-mm-ss") + fileNameSuffix;

        ZipUtils.zip(filePaths, logZipPath, new ZipUtils.ZipCallBack() {
            @Override
            public void zipSuccess() {
            }

            @Override
            public void zipFailure() {
                // A failure clears the shared flag so that the caller skips attaching and
                // submitting, then shows progress state 2.
                result[0] = false;

                if (view == null) {
                    return;
                }

                view.showProgress(2);
            }
        });
    }

    public FeedbackPresenter() {
        // The provider is fetched once for the configured project and reused for every submission.
        bridgeDataProvider = BridgeManager2.getInstance(AppConfig.projectId).getBridgeDataProvider();
    }

    private void resetTimestamp() {
        timestamp = 0L;
    }

    private String getGroupId() {
        return UserInfoManager.getInstance().getHealthCode();
    }

    private long getTimestamp() {
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis();
        }

        return timestamp;
    }

    /**
     * Appends dirName to the app file path and creates the folders if needed, so "/zip" gives
     * <files>/zip.
     */
    private String createZipDir(String dirName) {
        String dir = new StringBuilder(0).append(FileUtils.getFilePath(Utils.getApp())).append(dirName).toString();
        FileUtils.createDirs(dir);
        return dir;
    }

    /**
     * An existing record is kept, not rebuilt. In that case the view gets onLoadComplete when
     * there is no image zip, onLoadFailed when there is an image zip but no log zip, and nothing
     * otherwise. Without a record, a new one is filled from the arguments and the user's health
     * code.
     */
    public void prepareFeedback(String name, String projectCode, String typeDesc) {
        if (view == null) {
            return;
        }

        if (feedback != null) {
            if (TextUtils.isEmpty(imgZipPath)) {
                view.onLoadComplete();
            } else if (TextUtils.isEmpty(logZipPath)) {
                view.onLoadFailed();
            }

            return;
        }

        feedback = new UserFeedback();
        feedback.setQuestionDesc(name);
        feedback.setExternalid(projectCode);
        feedback.setQuestionType(typeDesc);
        feedback.setGroupid(getGroupId());

        view.onLoadComplete();
    }

    public void uploadImages(File[] filesToUpload) {
        if (view == null) {
            return;
        }

        // With at least one file, the files are zipped through a temp folder into
        // <zip>/<code>_<time>_img.zip, and imgZipPath is set before zipping starts. An empty array
        // goes straight to onLoadFailed.
        if (filesToUpload.length > 0) {
            String tempDir = createZipDir("/temp");
            String zipDestDir = createZipDir("/zip");
            imgZipPath =
                zipDestDir + "/" + getGroupId().replace("/", "").replace("\n", "") + "_" + TimeUtils
                    .formatTime(getTimestamp(), "yyyy-MM-dd_HH-mm-ss") + "_img.zip";

            ZipUtils.zip(filesToUpload, tempDir, imgZipPath, () -> onZipDone(), new ZipUtils.ZipCallBack() {
                @Override
                public void zipSuccess() {
                    view.onLoadFailed();
                }

                @Override
                public void zipFailure() {
                    view.showProgress(1);
                }
            });
        } else {
            view.onLoadFailed();
        }
    }

    private void onZipDone() {
    }

    /**
     * A path is cleared only when its file existed, so a path pointing to a missing file stays
     * set.
     */
    public void deleteZipFiles() {
        if (imgZipPath != null && !imgZipPath.isEmpty()) {
            File file = new File(imgZipPath);
            if (file.exists()) {
                file.delete();
                imgZipPath = "";
            }
        }

        if (logZipPath != null && !logZipPath.isEmpty()) {
            File file = new File(logZipPath);
            if (file.exists()) {
                file.delete();
                logZipPath = "";
            }
        }
    }

    /**
     * The record must already exist here. When no log file was attached, an empty file at
     * EmptyZipPaths.emptyZipPath is created and its path is stored as the log file.
     */
    public void submitFeedback() {
        if (TextUtils.isEmpty(feedback.getLogFile())) {
            File file = FileUtils.createFile(EmptyZipPaths.emptyZipPath);
            feedback.setLogFile(file.getPath());
            LogUtils.i(tag, "commit 没有文件");
        }

        if (timer == null) {
            // The timer is created once and reused; 180000 ms is three minutes.
            timer = new TimeoutTimer(180000L, () -> onTimeout());
        }
        // The flag is cleared before the timer starts, so a timeout from an earlier submission
        // cannot suppress this one.
        timedOut = false;
        timer.startTimer();
        addDisposable(bridgeDataProvider.uploadWithAttachment(feedback, null, true).observeOn(io.reactivex.schedulers.Schedulers
            .io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(resp -> {
            LogUtils.i(tag, resp.toString());
            if (timedOut) {
                LogUtils.d(tag, "已超时不处理回调");
                return;
            }

            timer.stopTimer();
            // On success the record, timestamp and zip files are cleared so the next feedback
            // starts fresh. On failure they are kept for another submit.
            if (resp.getSuccess()) {
                feedback = null;
                resetTimestamp();
                deleteZipFiles();
                view.showEmpty();
                LogUtils.i(tag, "提交成功");
            } else {
                LogUtils.w(tag, "提交失败，" + ConfigHolder.getInstance().toJson(
                    resp));
                view.showProgress(3);
            }
        }, error -> {
            if (timedOut) {
                LogUtils.d(tag, "已超时不处理回调");
                return;
            }

            timer.stopTimer();
            LogUtils.e(tag, "提交失败，" + Log.getStackTraceString(error));
            view.showProgress(3);
        }));
    }

    /**
     * When logs are not wanted, or none of the LOG_DIRS exist, the feedback is submitted without
     * zipping. Otherwise the folders go into a "_log.zip", which is then zipped again with any
     * image zip by attachLogFile before submitting. If the first zip flags a failure, state 2 is
     * shown and nothing is submitted.
     */
    public void uploadLogs(boolean logsSelected) {
        if (!logsSelected) {
            submitFeedback();
            return;
        }

        boolean[] result = { true };

        String zipDestPath = createZipDir("/zip");

        List<String> filePaths = new ArrayList<>(0);
        for (int i = 0; i < LOG_DIRS.length; i++) {
            File file;
            if (i == 0) {
                file = new File(FileUtils.getFilePath(Utils.getApp()) + LOG_DIRS[i]);
            } else {
                file = new File(FileUtils.getFilePath(Utils.getApp()) + LOG_DIRS[i]);
            }

            if (file.exists()) {
                filePaths.add(file.getPath());
            }
        }

        if (filePaths.size() == 0) {
            // 没要打包的日志文件也要提交
            submitFeedback();
            return;
        }

        zipFiles(result, zipDestPath, filePaths, "_log.zip");

        if (result[0]) {
            attachLogFile(result, zipDestPath);
            submitFeedback();
        } else {
            if (view == null) {
                return;
            }

            view.showProgress(2);
        }
    }

}
