/*
 * Source-retained annotation whose string constants name the operators a question rule can use:
 * equality, containment and ordering. Only the string values exist at runtime.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 题目关联中的匹配符
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ComparisonOperators {
    String EQUAL = "EQUAL";
    String NOTEQUAL = "NOTEQUAL";
    String CONTAINS = "CONTAINS";
    String NOTCONTAINS = "NOTCONTAINS";
    String LARGERTHAN = "LARGERTHAN";
    String LESSTHAN = "LESSTHAN";
    String LARGEREQUAL = "LAGEREQUAL";
    String LESSEQUAL = "LESSEQUAL";
}
