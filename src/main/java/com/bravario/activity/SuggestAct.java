/*
 * Feedback screen where the user types feedback text and a phone number, and commit posts both
 * once neither is blank. The activity registers itself with MyApplication on create and removes
 * itself on destroy. Its own onClick handles both the back and commit clicks. The HTTP client is
 * fetched only when a submission is sent, and SuggestSubmitCallback receives the response.
 */
package com.bravario.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

/**
 * 意见反馈界面
 */
public class SuggestAct extends com.ab.activity.AbActivity implements View.OnClickListener {
    /** this activity, read by its listeners */
    Context context = this;
    private EditText contentInput;
    private EditText phoneInput;
    private TextView commitButton;
    private ImageView backButton;
    private com.ab.http.AbHttpUtil httpClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_more_suggest);
        MyApplication.getInstance().addActivity(this);
        // Reports the app start to the push agent, as the other screens do in onCreate.
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // 初始化控件
        initViews();
    }

    private void initViews() {
        this.backButton = (ImageView) this.findViewById(R.id.id_more_suggest_back);
        // Back and commit both use this activity as listener, so onClick tells them apart by view
        // id.
        this.backButton.setOnClickListener(this);
        this.contentInput = (EditText) this.findViewById(R.id.id_more_suggest_rlyt1_ev);
        this.phoneInput = (EditText) this.findViewById(R.id.id_more_suggest_rlyt2_ev);
        this.commitButton = (TextView) this.findViewById(R.id.commit);
        this.commitButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's activity list that onCreate added it to.
        MyApplication.getInstance().finishActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_more_suggest_back:
                this.finish();
                break;
            case R.id.commit: // 提交意见反馈
                // Both inputs are trimmed, so text made only of spaces counts as blank.
                String content = this.contentInput.getText().toString().trim();
                String phoneNumber = this.phoneInput.getText().toString().trim();
                // Feedback is checked before the phone number: with both blank, only the feedback
                // prompt appears.
                if (content.equals("")) {
                    com.ab.util.AbToastUtil.showToast(this.mContext, "请您填写宝贵的意见");
                } else if (phoneNumber.equals("")) {
                    com.ab.util.AbToastUtil.showToast(this.mContext, "请填写您的电话号码");
                } else {
                    submitSuggestion(content, phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    private void submitSuggestion(String content, String phoneNumber) {
        this.httpClient = com.ab.http.AbHttpUtil.getInstance(this);
        // Requests time out after 10000 ms, 10 seconds.
        this.httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        // The server receives the feedback as con and the phone number as call_phone.
        params.put("con", content);
        params.put("call_phone", phoneNumber);
        this.httpClient.post("http://m.service.example/gamemember/suggest", params, new SuggestSubmitCallback(this));
    }
}
