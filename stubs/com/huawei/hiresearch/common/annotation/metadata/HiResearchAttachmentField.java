package com.huawei.hiresearch.common.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the HiResearch SDK's mark of a metadata field that holds the local path of a file to upload with it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HiResearchAttachmentField {
    String name();
}
