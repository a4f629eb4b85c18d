/*
 * Gives one unit of work over the database that exposes a DAO for each of the seven entity types.
 * Its constructor copies each DAO's config from the map DaoMaster built, sets up an identity scope
 * of the requested type on each copy, builds the DAOs from those copies, and registers each DAO
 * under its entity class. Sessions therefore never share cached entities, and clear empties only
 * this session's caches.
 */
package com.misanix.liverfatstudy.model.bean.db;

import com.misanix.liverfatstudy.model.bean.device.DeviceInfo;
import com.misanix.liverfatstudy.model.bean.device.DeviceInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, kept so that clear can reach each DAO's identity scope.
     */
    private final DaoConfig algHistoryBeanDaoConfig;
    private final DaoConfig liverStatisticsBeanDaoConfig;
    private final DaoConfig medicalResultBeanDaoConfig;
    private final DaoConfig uploadPhotoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig weightDataBeanDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;

    private final AlgHistoryBeanDao algHistoryBeanDao;
    private final LiverStatisticsBeanDao liverStatisticsBeanDao;
    private final MedicalResultBeanDao medicalResultBeanDao;
    private final UploadPhotoBeanDao uploadPhotoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final WeightDataBeanDao weightDataBeanDao;
    private final DeviceInfoDao deviceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> 
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope. Without it, every session from the
        // same DaoMaster would share one entity cache. get returns null for a DAO class that
        // DaoMaster did not register.
        algHistoryBeanDaoConfig = daoConfigMap.get(AlgHistoryBeanDao.class).clone();
        algHistoryBeanDaoConfig.initIdentityScope(type);

        liverStatisticsBeanDaoConfig = daoConfigMap.get(LiverStatisticsBeanDao.class).clone();
        liverStatisticsBeanDaoConfig.initIdentityScope(type);

        medicalResultBeanDaoConfig = daoConfigMap.get(MedicalResultBeanDao.class).clone();
        medicalResultBeanDaoConfig.initIdentityScope(type);

        uploadPhotoBeanDaoConfig = daoConfigMap.get(UploadPhotoBeanDao.class).clone();
        uploadPhotoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        weightDataBeanDaoConfig = daoConfigMap.get(WeightDataBeanDao.class).clone();
        weightDataBeanDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are initialized, because each DAO takes its
        // config, including the identity scope, at construction.
        algHistoryBeanDao = new AlgHistoryBeanDao(algHistoryBeanDaoConfig, this);
        liverStatisticsBeanDao = new LiverStatisticsBeanDao(liverStatisticsBeanDaoConfig, this);
        medicalResultBeanDao = new MedicalResultBeanDao(medicalResultBeanDaoConfig, this);
        uploadPhotoBeanDao = new UploadPhotoBeanDao(uploadPhotoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        weightDataBeanDao = new WeightDataBeanDao(weightDataBeanDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic methods, such as
        // insert(entity), can find the right DAO from the object's class.
        registerDao(AlgHistoryBean.class, algHistoryBeanDao);
        registerDao(LiverStatisticsBean.class, liverStatisticsBeanDao);
        registerDao(MedicalResultBean.class, medicalResultBeanDao);
        registerDao(UploadPhotoBean.class, uploadPhotoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(WeightDataBean.class, weightDataBeanDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
    }
    
    /**
     * Empties every identity scope, so later loads read fresh objects from the database instead of
     * returning cached instances.
     */
    public void clear() {
        algHistoryBeanDaoConfig.clearIdentityScope();
        liverStatisticsBeanDaoConfig.clearIdentityScope();
        medicalResultBeanDaoConfig.clearIdentityScope();
        uploadPhotoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        weightDataBeanDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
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
