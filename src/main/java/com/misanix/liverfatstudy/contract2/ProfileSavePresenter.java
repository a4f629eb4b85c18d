/*
 * Abstract presenter typed to ProfileSaveView; subclasses save a group id and sex.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class ProfileSavePresenter extends BasePresenter<ProfileSaveView> {

    public abstract void saveProfile(String groupId, int sex);
}
