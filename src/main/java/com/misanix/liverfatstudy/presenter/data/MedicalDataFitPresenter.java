/*
 * Rewrites stored medical-result dates of the form year-month-day so that month and day have two
 * digits. fitMedicalData acts only while the preference key_has_fit_medical is false. It then
 * queries Parse on a worker thread through ThreadUtil, and FitMedicalListener calls
 * normalizeStoredTimes whether the query succeeds or fails.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.contract2.GenericPresenter;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.List;

/**
 * 体检统计适配数据
 */
public class MedicalDataFitPresenter extends GenericPresenter {

    /**
     * 功能: 重新构造日期 月和日不足两位时补零
     **/
    private String normalizeDate(String[] parts) {
        // Pads by prefixing a zero, so parts "2020", "3", "7" become "2020-03-07". Parts after the
        // third are dropped, and the array passed in is modified.
        if (parts[1].length() < 2) {
            parts[1] = "0".concat(parts[1]);
        }

        if (parts[2].length() < 2) {
            parts[2] = "0".concat(parts[2]);
        }

        return parts[0] + "-" + parts[1] + "-" + parts[2];
    }

    /***
     * 功能: 把本地体检数据中用 "-" 分开的日期修正为等宽的日期并保存
     **/
    final void normalizeStoredTimes() {
        List<MedicalResultBean> list = MedicalResultManager.getInstance().loadAll();
        if (list != null && !list.isEmpty()) {
            for (MedicalResultBean bean : list) {
                String[] array = bean.getTime().split("-");
                // Dates with fewer than three parts are logged and left unchanged, but the whole
                // list is still saved.
                if (array.length < 3) {
                    LogUtils.d(tag, "时间格式不对劲： " + bean.getTime());
                } else {
                    bean.setTime(normalizeDate(array));
                }
            }
            MedicalResultManager.getInstance().saveAll(list);
        } else {
            LogUtils.d(tag, "没有体检数据");
        }
    }

    public void fitMedicalData() {
        if (!PrefsUtils.getBoolean("key_has_fit_medical", false)) {
            ThreadUtil.INST.excute(() -> {
                FitMedicalListener callback = new FitMedicalListener(this);
                UploadDataManager.getInstance().queryMedicalFromParse(callback);
            });
        }
    }
}
