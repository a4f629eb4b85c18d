package com.huawei.ocr.bean;

/**
 * ResultInfo.
 */
public class ResultInfo {
    /**
     * Plain holder with public fields as well as accessors. The setters check nothing, and every
     * field may be null until set.
     */
    public String fileName;
    public String metricClass;
    public String label;
    public String value;

    /**
     * @return String
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return String
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return String
     */
    public String getMetricClass() {
        return metricClass;
    }

    /**
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * @param fileName String
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param label String
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @param metricClass String
     */
    public void setMetricClass(String metricClass) {
        this.metricClass = metricClass;
    }

    /**
     * @param value String
     */
    public void setValue(String value) {
        this.value = value;
    }
}
