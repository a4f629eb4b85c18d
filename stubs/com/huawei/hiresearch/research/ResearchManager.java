package com.huawei.hiresearch.research;

import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.huawei.hiresearch.research.provider.QuestionnaireProvider;

/**
 * Stand-in for the HiResearch SDK's research content of one project: articles and questionnaires.
 */
public class ResearchManager {
    private final ArticleProvider articleProvider;
    private final QuestionnaireProvider questionnaireProvider;

    ResearchManager(String projectCode) {
        articleProvider = new ArticleProvider(projectCode);
        questionnaireProvider = new QuestionnaireProvider(projectCode);
    }

    public ArticleProvider getArticleProvider() {
        return articleProvider;
    }

    public QuestionnaireProvider getQuestionnaireProvider() {
        return questionnaireProvider;
    }
}
