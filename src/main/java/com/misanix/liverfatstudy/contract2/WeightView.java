/*
 * Weight screen callbacks: a list of weight records, an error message, a refresh request, and a
 * no-network signal.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import java.util.List;

public interface WeightView extends ViewContextProvider {

    void showWeights(List<WeightDataBean> result);

    void showWeightError(String errorMessage);

    void refreshWeights();

    void onNetworkUnavailable();
}
