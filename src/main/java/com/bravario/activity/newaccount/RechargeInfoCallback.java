/*
 * Handles the recharge-info reply for NewChongZhiAct. On code "1000" it copies cid, user_phone and
 * avail into the activity. onFinish then either chains a balance query or dismisses the loading
 * dialog.
 */
package com.bravario.activity.newaccount;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RechargeInfoCallback extends AbStringHttpResponseListener {

        final NewChongZhiAct act;

        RechargeInfoCallback(NewChongZhiAct act) {
            this.act = act;
        }

        @Override
        public void onStart() {
            if (!act.isFinishing()) {
                act.loadingDialog.show();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
        }

        @Override
        public void onSuccess(int arg0, String arg1) {
            if (!Validator.isEmpty(arg1)) {
                LogUtil.log("CZINFO", arg1);
                try {
                    JSONObject obj = new JSONObject(arg1);
                    String code = obj.getString("code");
                    if (code.equals("1000")) {
                        JSONObject data = obj.getJSONObject("data");
                        // A missing key throws partway through, so fields assigned before it keep
                        // their new values and the later ones keep their old values.
                        act.cid = data.getString("cid");
                        act.userPhone = data.getString("user_phone");
                        act.avail = data.getString("avail");
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onFinish() {
            // 本地无可用余额时先拉取账户信息
            if (PreferenceUtil.readLcdUser(act.mContext, "UserKyje").equals("")) {
                // This branch does not dismiss the loading dialog, so the dialog stays up across
                // the chained request.
                act.loadIndexInfo();
            } else {
                act.loadingDialog.dismiss();
            }
        }
    }
