package com.misanix.liverfatstudy.presenter.data;

import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.model.questionnaire.IUploadQuestionResultView;

/****************************************************
 * 功能: 上传questionResult 的 presenter
 ****************************************************/
public abstract class UploadQuestionResultPresenter extends BasePresenter<IUploadQuestionResultView> {
}
