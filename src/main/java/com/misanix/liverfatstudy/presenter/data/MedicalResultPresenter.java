/*
 * Saves a medical result locally and, when photos come with it, zips them into one archive and
 * saves an upload-photo record pointing to it. Every path then starts the medical data upload
 * through UploadDataManager and passes its error code or completion to the view.
 * uploadMedicalResult must run first, because it builds the photoBean that compressAndUpload
 * captures.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.FileUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.common.utils.Utils;
import com.misanix.common.utils.ZipUtils;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract2.MedicalUploadPresenter;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBean;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.model.dao.UploadPhotoManager;

import java.io.File;

public class MedicalResultPresenter extends MedicalUploadPresenter {

    /**
     * A new record is built on each uploadMedicalResult call; it carries the submit time, health
     * code and unique id.
     */
    private UploadPhotoBean photoBean;

    private String remotePath;

    private void releaseResources() {
    }

    /**
     * Starts the medical upload and forwards its outcome: an error code goes to showUploadProgress
     * and success goes to onUploadComplete. The view is checked in each callback because it may
     * detach while the upload runs.
     */
    private void notifyUploadError() {
        UploadDataManager.getInstance().startMedicalUpload(new ErrorCodeCallback() {
            @Override
            public void onError(int result) {
                if (view != null) {
                    view.showUploadProgress(result);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onUploadComplete();
                }
            }
        });
    }

    private void compressAndUpload(File[] filesToUpload) {
        if (view == null) {
            return;
        }

        // An empty array does nothing here, because uploadMedicalResult already sends that case
        // straight to the upload.
        if (filesToUpload.length > 0) {
            // 定义要压缩的文件夹路径和压缩目标路径
            String tempDir = createZipDir("/temp");
            String zipDestDir = createZipDir("/zip");
            remotePath = zipDestDir + "/" + getHealthCode().replace("/", "").replace("\n", "") + "_" + TimeUtils
                .formatTime(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss") + "_img.zip";
            // Local copies let the zip callbacks keep this call's path and record even if a later
            // call replaces the fields.
            final String zipPath = remotePath;
            final UploadPhotoBean bean = photoBean;

            ZipUtils.zip(filesToUpload, tempDir, zipPath, () -> releaseResources(), new ZipUtils.ZipCallBack() {
                @Override
                public void zipSuccess() {
                    LogUtils.d(tag, "图片压缩完毕");
                    bean.setPath(zipPath);
                    // The upload is started whether saving the photo record succeeds or fails.
                    UploadPhotoManager.getInstance().saveAsync(bean, new ResultCallback2<UploadPhotoBean>() {
                        @Override
                        public void onSuccess(UploadPhotoBean upload) {
                            notifyUploadError();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            notifyUploadError();
                        }
                    });
                }

                @Override
                public void zipFailure() {
                    LogUtils.d(tag, "图片压缩失败");
                    notifyUploadError();
                }
            });
        }
    }

    private String getHealthCode() {
        return UserInfoManager.getInstance().getHealthCode();
    }

    private String createZipDir(String dirName) {
        String dir = new StringBuilder(0).append(FileUtils.getFilePath(Utils.getApp())).append(dirName).toString();
        FileUtils.createDirs(dir);
        return dir;
    }

    @Override
    public void uploadMedicalResult(MedicalResultBean medicalResultBean, File[] filesToUpload) {
        photoBean = new UploadPhotoBean();
        photoBean.setSubmitTime(medicalResultBean.getSubmitTime());
        photoBean.setHealthCode(getHealthCode());
        // The unique id joins the health code and submit time, so "abc" with 1700 gives
        // "abc_1700".
        photoBean.setDataUniqueId(getHealthCode() + "_" + medicalResultBean.getSubmitTime());

        // The result is stored locally before any photos are handled.
        MedicalResultManager.getInstance().insert(medicalResultBean);

        // With no photos, the upload starts at once without zipping.
        if (filesToUpload == null || filesToUpload.length == 0) {
            notifyUploadError();
        } else {
            compressAndUpload(filesToUpload);
        }
    }
}
