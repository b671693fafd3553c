package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class ImageListCallback extends com.ab.http.AbStringHttpResponseListener {
    final HomeAct2 activity;

    ImageListCallback(HomeAct2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        String imgUrl;
        String linkUrl;
        JSONObject object;
        // Empty content is skipped entirely, leaving imageList and running as they were.
        if (!Validator.isEmpty(content)) {
            LogUtil.log("IMAGE", content);
            try {
                JSONObject json = new JSONObject(content);
                JSONArray imgArray = json.getJSONArray("data");
                if (imgArray.length() > 0) {
                    if (imgArray.length() == activity.imageList.size()) {

                        for (int i = 0; i < imgArray.length(); i++) {
                            object = imgArray.getJSONObject(i);
                            imgUrl = "http://" + object.getString("img");
                            linkUrl = object.getString("url");
                            if (activity.imageList.get(i).equals(imgUrl + "," + linkUrl)) {
                                activity.running = false;
                            }
                        }
                    } else {
                        activity.running = true;
                    }
                    // The list is replaced in full even when the banner is not rebuilt.
                    activity.imageList.clear();
                    for (int i = 0; i < imgArray.length(); i++) {
                        object = imgArray.getJSONObject(i);
                        imgUrl = "http://" + object.getString("img");
                        linkUrl = object.getString("url");
                        activity.imageList.add(imgUrl + "," + linkUrl);
                    }
                    if (activity.running) {
                        activity.initBanner();
                    }
                }
            } catch (Exception e) {
                // A parse failure inside the second loop leaves imageList holding only the entries
                // added before it.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // Failure only shows a network-error toast; imageList and the banner are left unchanged
        // here.
        ToastUtil.showToast("网络异常,请重试");

    }

    @Override
    public void onFinish() {
        // Ends the header refresh and resets running so the next response starts from false.
        activity.refreshing = true;
        activity.refreshView.onHeaderRefreshFinish();
        activity.running = false;
    }
}
