/*
 * Handles the risk-control response for RiskControlFragment. It reads the contract image URLs and
 * the project image URLs into the fragment's two lists, then calls bindGridAdapters so both grids
 * show them. onFinish hides the loading frame, and onFailure shows a toast.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

// Collects the contract and project image urls, then binds the grids.
class RiskControlCallback extends com.ab.http.AbStringHttpResponseListener {

    final RiskControlFragment fragment;

    RiskControlCallback(RiskControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        fragment.loadingFrame.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int i, String s) {
        if (Validator.isEmpty(s)) return;

        try {
            JSONObject json = new JSONObject(s);
            JSONObject data = json.getJSONObject("data");
            // Both arrays are fetched before either list is cleared. If either key is missing, the
            // call throws and both lists keep their earlier contents.
            JSONArray contractArray = data.getJSONArray("hetong");
            JSONArray projectArray = data.getJSONArray("xmzl");
            // Clearing first means a repeated response replaces the URLs instead of appending
            // duplicates.
            this.fragment.contractUrls.clear();
            this.fragment.projectUrls.clear();

            for (int j = 0; j < contractArray.length(); j++) {
                JSONObject contract = contractArray.getJSONObject(j);
                // Contract entries store their URL under url1, while project entries use url.
                String url = contract.getString("url1");
                this.fragment.contractUrls.add(url);
            }
            for (int k = 0; k < projectArray.length(); k++) {
                JSONObject project = projectArray.getJSONObject(k);
                String url = project.getString("url");
                this.fragment.projectUrls.add(url);
            }
            // Adapters are bound only after both lists are complete. A parse error leaves the
            // grids without new adapters.
            this.fragment.bindGridAdapters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "访问网络失败");
    }
}
