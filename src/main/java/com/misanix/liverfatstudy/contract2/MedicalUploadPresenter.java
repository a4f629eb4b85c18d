/*
 * Abstract presenter typed to MedicalUploadView; subclasses upload one MedicalResultBean together
 * with an array of files.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

import java.io.File;

public abstract class MedicalUploadPresenter extends BasePresenter<MedicalUploadView> {
    public abstract void uploadMedicalResult(MedicalResultBean medicalData, File[] medicalfile);
}
