/*
 * Research metadata record, named BloodExaminationPhoto at version 1, that carries one photo as an
 * attachment field called "photo"; its other metadata comes from HiResearchBaseMetadata.
 */
package com.misanix.liverfatstudy.model.research;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * 体检图片
 */
@HiResearchMetadata(name = "BloodExaminationPhoto", version = "1")
public class BloodExaminationPhoto extends HiResearchBaseMetadata {
    /**
     * photo：压缩后的图片文件对应的本地路径地址
     */
    @HiResearchAttachmentField(name = "photo")
    private String photo;

    public String getPhoto() {
        return photo;
    }

    /**
     * Stores the path as given, without checking it.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
