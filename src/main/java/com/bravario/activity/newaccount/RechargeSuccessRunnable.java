/*
 * Runs on the UI thread once the delay ends. It shows the success toast and, when the recharge
 * came from the card-binding flow, stores change=2 and opens MainAct. It then dismisses the
 * dialog, marks ISFIRST and finishes the recharge activity. It reaches that activity through the
 * thread and callback that own it.
 */
package com.bravario.activity.newaccount;

import android.content.Intent;

import com.bravario.activity.MainAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

class RechargeSuccessRunnable implements Runnable {
    final DismissDelayThread owner;
    RechargeSuccessRunnable(DismissDelayThread dismissDelayThread) {
        owner = dismissDelayThread;
    }
    @Override
    public void run() {
        ToastUtil.showToast("恭喜您,充值成功!");
        if (owner.owner.activity.fromBangKa) {
            PreferenceUtil.putLcdUser(owner.owner.activity.mContext, "change",
                    "2");
            Intent intent = new Intent(owner.owner.activity.context, MainAct.class);
            owner.owner.activity.startActivity(intent);
        }
        owner.owner.activity.loadingDialog.dismiss();
        PreferenceUtil.saveLcdUser(owner.owner.activity.mContext, "ISFIRST", "1");
        owner.owner.activity.finish();
    }
}
