package com.huawei.hiresearch.common.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the HiResearch SDK's mark of a metadata type: uploads are kept by name and version.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HiResearchMetadata {
    String name();

    String version();

    boolean isSystemMeta() default false;
}
