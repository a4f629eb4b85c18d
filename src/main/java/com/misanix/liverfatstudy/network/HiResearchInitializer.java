/*
 * Registers the study project with the HiResearch bridge, sensor and research managers when
 * constructed. Each manager's init runs before its getInstance is used, so the steps must keep
 * this order. The bridge gets 30-second timeouts and AppConfig.baseUrl. The project is named by
 * the projectCode argument, not by AppConfig.projectId.
 */
package com.misanix.liverfatstudy.network;

import android.content.Context;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.HiResearchBridgeStack;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.sensor.SensorManager;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.misanix.liverfatstudy.util.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * HiResearch 初始化器
 */
public class HiResearchInitializer extends HiResearchBridgeStack {
	
	public HiResearchInitializer(Context context, String projectCode) {
		super();
		BridgeManager2.init(context);
		HttpClientConfig httpClientConfig = new HttpClientConfig(30L, 30L, 30L, TimeUnit.SECONDS);
		BridgeConfig bridgeConfig = new BridgeConfig(context);
		// 2：测试环境，1：正式环境
		if (AppConfig.isTestEnv()) {
			bridgeConfig.setEnv(2);
		} else {
			bridgeConfig.setEnv(1);
		}
		bridgeConfig.setBaseUrl(AppConfig.baseUrl);
		bridgeConfig.setProjectCode(projectCode);
		BridgeManager2.getInstance().addStudyProject(httpClientConfig, bridgeConfig);
		
	//设置采集数据的间隔
		SensorConfig sensorConfig = new SensorConfig(60 * 1000); //1分钟
	//初始化传感器
	SensorManager.init(context, sensorConfig);

	//初始化ResearchManager
		ResearchManager2.init(context);
		ResearchConfig config = new ResearchConfig(projectCode);
		// The research manager receives only the project code, with no URL or timeouts.
		ResearchManager2.getInstance().addStudyProject(config);
		
	}

	
}
