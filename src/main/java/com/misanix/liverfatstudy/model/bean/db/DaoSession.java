package com.misanix.liverfatstudy.model.bean.db;

import com.misanix.liverfatstudy.model.bean.device.DeviceInfo;
import com.misanix.liverfatstudy.model.bean.device.DeviceInfoDao;

import h.b.a.c_2;
import h.b.a.i.d_2;
import h.b.a.j.a_2;

import java.util.Map;

/**
 * Holds one DAO per entity type for a single session, each built on its own clone of the master's
 * config.
 */
public class DaoSession extends c_2 {

    private final a_2 algHistoryBeanDaoConfig;
    private final a_2 liverStatisticsBeanDaoConfig;
    private final a_2 medicalResultBeanDaoConfig;
    private final a_2 uploadPhotoBeanDaoConfig;
    private final a_2 userInfoBeanDaoConfig;
    private final a_2 weightDataBeanDaoConfig;
    private final a_2 deviceInfoDaoConfig;

    private final AlgHistoryBeanDao algHistoryBeanDao;
    private final LiverStatisticsBeanDao liverStatisticsBeanDao;
    private final MedicalResultBeanDao medicalResultBeanDao;
    private final UploadPhotoBeanDao uploadPhotoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final WeightDataBeanDao weightDataBeanDao;
    private final DeviceInfoDao deviceInfoDao;

    public DaoSession(org.greenrobot.greendao.database.a_2 db, d_2 type, Map<Class<? extends h.b.a.a_2<?, ?>>, a_2> 
            daoConfigMap) {
        super(db);

        // type is applied to a clone, not to the config object held in daoConfigMap, so other
        // sessions keep their own setting.
        algHistoryBeanDaoConfig = daoConfigMap.get(AlgHistoryBeanDao.class).clone();
        algHistoryBeanDaoConfig.e(type);

        liverStatisticsBeanDaoConfig = daoConfigMap.get(LiverStatisticsBeanDao.class).clone();
        liverStatisticsBeanDaoConfig.e(type);

        medicalResultBeanDaoConfig = daoConfigMap.get(MedicalResultBeanDao.class).clone();
        medicalResultBeanDaoConfig.e(type);

        uploadPhotoBeanDaoConfig = daoConfigMap.get(UploadPhotoBeanDao.class).clone();
        uploadPhotoBeanDaoConfig.e(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.e(type);

        weightDataBeanDaoConfig = daoConfigMap.get(WeightDataBeanDao.class).clone();
        weightDataBeanDaoConfig.e(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.e(type);

        // DAOs are created only after all seven configs are prepared, and each DAO receives this
        // session.
        algHistoryBeanDao = new AlgHistoryBeanDao(algHistoryBeanDaoConfig, this);
        liverStatisticsBeanDao = new LiverStatisticsBeanDao(liverStatisticsBeanDaoConfig, this);
        medicalResultBeanDao = new MedicalResultBeanDao(medicalResultBeanDaoConfig, this);
        uploadPhotoBeanDao = new UploadPhotoBeanDao(uploadPhotoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        weightDataBeanDao = new WeightDataBeanDao(weightDataBeanDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);

        // Each entity class must be paired with the DAO for that same entity. DeviceInfo comes
        // from another package but is registered here like the rest.
        registerDao(AlgHistoryBean.class, algHistoryBeanDao);
        registerDao(LiverStatisticsBean.class, liverStatisticsBeanDao);
        registerDao(MedicalResultBean.class, medicalResultBeanDao);
        registerDao(UploadPhotoBean.class, uploadPhotoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(WeightDataBean.class, weightDataBeanDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
    }
    
    public void clear() {
        // Applies the same call to all seven configs; a config added to this session must be added
        // here too.
        algHistoryBeanDaoConfig.a();
        liverStatisticsBeanDaoConfig.a();
        medicalResultBeanDaoConfig.a();
        uploadPhotoBeanDaoConfig.a();
        userInfoBeanDaoConfig.a();
        weightDataBeanDaoConfig.a();
        deviceInfoDaoConfig.a();
    }

    public AlgHistoryBeanDao getAlgHistoryBeanDao() {
        return algHistoryBeanDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public LiverStatisticsBeanDao getLiverStatisticsBeanDao() {
        return liverStatisticsBeanDao;
    }

    public MedicalResultBeanDao getMedicalResultBeanDao() {
        return medicalResultBeanDao;
    }

    public UploadPhotoBeanDao getUploadPhotoBeanDao() {
        return uploadPhotoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public WeightDataBeanDao getWeightDataBeanDao() {
        return weightDataBeanDao;
    }

}
