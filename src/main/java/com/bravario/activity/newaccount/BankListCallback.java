/*
 * Handles the bank-list reply for NewAddBankCardSecAct. A loading dialog shows while the request
 * runs. Each object in the JSON "data" array becomes a RegionEntry whose title and code come from
 * bank_name and bank_code, and onFinish dismisses the dialog.
 */
package com.bravario.activity.newaccount;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.address.RegionEntry;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListCallback extends AbStringHttpResponseListener {

        final NewAddBankCardSecAct act;

        BankListCallback(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onStart() {
            // The dialog is not shown once the activity is finishing, because its window is being
            // torn down.
            if (!act.isFinishing()){
                act.loadingDialog.show();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
        }

        @Override
        public void onSuccess(int arg0, String arg1) {
            if (!Validator.isEmpty(arg1)) {
                try {
                    JSONObject obj = new JSONObject(arg1);
                    JSONArray data = obj.getJSONArray("data");
                    // Entries are appended to whatever bankList already holds. A malformed entry
                    // throws and ends the loop, but the entries parsed before it stay in the list.
                    for (int i=0;i<data.length();i++){
                        RegionEntry r = new RegionEntry();
                        JSONObject b = data.getJSONObject(i);
                        r.title = b.getString("bank_name");
                        r.code = b.getString("bank_code");
                        act.bankList.add(r);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onFinish() {
            if (act.loadingDialog.isShowing()){
                act.loadingDialog.dismiss();
            }
        }
    }
