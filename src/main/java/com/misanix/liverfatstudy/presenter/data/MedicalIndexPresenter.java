/*
 * Validates, displays and writes the twelve lab values of one MedicalResultBean, chosen by an
 * index from 1 to 12: 1–4 in liver function, 5–8 in blood lipid, 9–12 in blood routine.
 * setRangeForIndex sets shared min and max fields that isInRange reads, so it has to run before
 * each check. validateInput reports to the view, getIndexValueText formats a stored value for
 * display with 0 shown as empty, and applyValue parses and stores a value, replacing unparseable
 * or out-of-range input with 0.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.contract2.ReportPresenter;

public class MedicalIndexPresenter extends ReportPresenter {
    /**
     * These hold the bounds of the index most recently passed to setRangeForIndex; validateInput
     * and applyValue both set them before testing.
     */
    private double maxValue, minValue;
    /**
     * The bean given to the constructor is edited in place by applyValue, and getResult returns
     * that same object.
     */
    private MedicalResultBean result;

    public MedicalIndexPresenter(MedicalResultBean result) {
        this.result = result;
    }

    /**
     * Empty input is accepted as ready, so a field may be left blank without an error.
     */
    public void validateInput(int index, String input) {
        if (input.isEmpty()) {
            if (view != null) {
                view.onReportReady();
            }
            return;
        }
        // The range is set before parsing so that the format error message can show this index's
        // bounds.
        setRangeForIndex(index);

        double ratio = 0.0D;
        try {
            // parseDouble also accepts text such as "NaN"; that value fails isInRange because
            // every comparison with NaN is false, so it gets the range error.
            ratio = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            if (view != null) {
                view.showReportError("格式不正确,请录入" + minValue + " ~ " + maxValue + "范围内的值。");
            }
            return;
        }
        if (isInRange(ratio)) {
            if (view != null) {
                view.onReportReady();
            }
        } else {
            if (view != null) {
                view.showReportError("请录入" + minValue + " ~ " + maxValue + "范围内的值。");
            }
        }
    }

    private boolean isInRange(double score) {
        // Both bounds are inclusive; for index 3, 500 passes and 500.1 fails.
        return score >= minValue && score <= maxValue;
    }

    private void setRangeForIndex(int i) {
        switch (i) {
            case 1:
            case 2:
            case 4:
                maxValue = 1000;
                minValue = 0;
                break;
            case 3:
                maxValue = 500;
                minValue = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                maxValue = 100;
                minValue = 0;
                break;
            case 9:
            case 10:
                maxValue = 50;
                minValue = 0;
                break;
            case 11:
            // Indexes 11 and 12 have a minimum of 10, so a value such as 5 is rejected here though
            // 0 is allowed for the other indexes.
            case 12:
                maxValue = 2000;
                minValue = 10;
                break;
            // An unknown index gets the range 0 to 0, so only 0 is in range.
            default:
                maxValue = 0;
                minValue = 0;
                break;
        }
        LogUtils.i(tag, "max: " + maxValue + "  min: " + minValue);
    }

    /**
     * 展示结果
     *
     * @return 格式化之后的数值
     */
    public String getIndexValueText(int i) {
        // An unknown index falls through to the default branch and returns this empty string.
        String result = "";
        // 获取保存的本地测量值
        switch (i) {
            case 1:
                // The conditional mixes a number and a String, so a nonzero value is boxed and
                // printed as a Double: a stored 35 shows as "35.0", while 0 shows as "".
                result = String.valueOf(
                        this.result.getLiverFunction().getAlanineAminotransferase() != 0
                                ? this.result.getLiverFunction()
                                .getAlanineAminotransferase() : "");
                break;
            case 2:
                result = String.valueOf(
                        this.result.getLiverFunction().getAspartateAminotransferase() != 0
                                ? this.result.getLiverFunction()
                                .getAspartateAminotransferase() : "");
                break;
            case 3:
                result = String.valueOf(
                        this.result.getLiverFunction().getGammaGlutamylTransferase() != 0
                                ? this.result.getLiverFunction()
                                .getGammaGlutamylTransferase() : "");
                break;
            case 4:
                result = String.valueOf(
                        this.result.getLiverFunction().getAlkalinePhosphatase() != 0
                                ? this.result.getLiverFunction()
                                .getAlkalinePhosphatase() : "");
                break;
            case 5:
                result = String.valueOf(
                        this.result.getBloodLipid().getTotalCholesterol() != 0 ? this.result
                                .getBloodLipid()
                                .getTotalCholesterol() : "");
                break;
            case 6:
                result = String.valueOf(
                        this.result.getBloodLipid().getTriglyceride() != 0 ? this.result
                                .getBloodLipid()
                                .getTriglyceride() : "");
                break;
            case 7:
                result = String.valueOf(
                        this.result.getBloodLipid().getHDLCholesterol() != 0 ? this.result
                                .getBloodLipid()
                                .getHDLCholesterol() : "");
                break;
            case 8:
                result = String.valueOf(
                        this.result.getBloodLipid().getLDLCholesterol() != 0 ? this.result
                                .getBloodLipid()
                                .getLDLCholesterol() : "");
                break;
            case 9:
                result = String.valueOf(
                        this.result.getBloodRoutine().getWhiteBloodCell() != 0 ? this.result
                                .getBloodRoutine().getWhiteBloodCell() : "");
                break;
            case 10:
                result = String.valueOf(
                        this.result.getBloodRoutine().getRedBloodCell() != 0 ? this.result
                                .getBloodRoutine().getRedBloodCell() : "");
                break;
            case 11:
                result = String.valueOf(
                        this.result.getBloodRoutine().getPlatelet() != 0 ? this.result
                                .getBloodRoutine().getPlatelet() : "");
                break;
            case 12:
                result = String.valueOf(
                        this.result.getBloodRoutine().getHemoglobin() != 0 ? this.result
                                .getBloodRoutine().getHemoglobin() : "");
                break;
            default:
                break;
        }
        return result;
    }

    public MedicalResultBean getResult() {
        return result;
    }

    public double applyValue(int i, String value) {
        double number = 0.0;
        try {
            // Empty input becomes 0. Unparseable input leaves number at 0 after the error is
            // logged.
            number = Double.parseDouble(value.isEmpty() ? "0" : value);
        } catch (NumberFormatException e) {
            LogUtils.e(tag, "获取的值不正确: " + value);
        }
        setRangeForIndex(i);
        // For example, index 9 with input "60" is above its maximum of 50, so 0 is stored. Index
        // 11 with empty input gives 0, which is below its minimum of 10 and is stored as 0 anyway.
        if (!isInRange(number)) {
            // 超出范围时按 0 保存
            LogUtils.i(tag, "获取的值超出合理范围: " + number);
            number = 0.0;
        }
        // An unknown index stores nothing but still returns the parsed number.
        switch (i) {
            case 1:
                this.result.getLiverFunction().setAlanineAminotransferase(number);
                break;
            case 2:
                this.result.getLiverFunction().setAspartateAminotransferase(number);
                break;
            case 3:
                this.result.getLiverFunction().setGammaGlutamylTransferase(number);
                break;
            case 4:
                this.result.getLiverFunction().setAlkalinePhosphatase(number);
                break;
            case 5:
                this.result.getBloodLipid().setTotalCholesterol(number);
                break;
            case 6:
                this.result.getBloodLipid().setTriglyceride(number);
                break;
            case 7:
                this.result.getBloodLipid().setHDLCholesterol(number);
                break;
            case 8:
                this.result.getBloodLipid().setLDLCholesterol(number);
                break;
            case 9:
                this.result.getBloodRoutine().setWhiteBloodCell(number);
                break;
            case 10:
                this.result.getBloodRoutine().setRedBloodCell(number);
                break;
            case 11:
                this.result.getBloodRoutine().setPlatelet(number);
                break;
            case 12:
                this.result.getBloodRoutine().setHemoglobin(number);
                break;
            default:
                break;
        }
        // Returns the value actually stored, which may be 0 instead of the input.
        return number;
    }
}
