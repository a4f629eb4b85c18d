/*
 * System research metadata record named UserFeedback, at version 1, that holds a local log file
 * path as an attachment field and the description and type of the reported issue as named text
 * fields. It has two constructors, getters, setters and a text form for logging.
 */
package com.misanix.liverfatstudy.model.research;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * 用户反馈
 */
@HiResearchMetadata(isSystemMeta = true, name = "UserFeedback", version = "1")
public class UserFeedback extends HiResearchBaseMetadata {
    /**
     * logFile：文件对应的本地路径地址
     */
    @HiResearchAttachmentField(name = "logFile")
    private String logFile;

    /**
     * 问题描述信息。
     * 类型：String。
     */
    @HiResearchField(name = "questionDesc")
    private String questionDesc;

    /**
     * 问题类型。
     * 类型：String。
     */
    @HiResearchField(name = "questionType")
    private String questionType;

    /**
     * Leaves all three fields null until they are set.
     */
    public UserFeedback() {
    }

    /**
     * Argument order is path, description, type; all three are Strings, so swapped arguments
     * compile without error.
     */
    public UserFeedback(String logFile, String questionDesc, String questionType) {
        this.logFile = logFile;
        this.questionDesc = questionDesc;
        this.questionType = questionType;
    }

    public String getLogFile() {
        return logFile;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    @Override
    public String toString() {
        // Prints the fields under the fixed label QuestionAdviceBean, with each value in single
        // quotes; a null value prints as null.
        return "QuestionAdviceBean{"
                + "logFile='"
                + logFile
                + '\''
                + ", questionDesc='"
                + questionDesc
                + '\''
                + ", questionType='"
                + questionType
                + '\''
                + '}';
    }
}
