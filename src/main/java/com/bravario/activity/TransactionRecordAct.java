/*
 * Shows the user's transaction records in a pull-to-refresh list. onCreate sends the page 1
 * request before initViews builds the list, the adapter and the listeners, and records already
 * exists at construction for them to share. The header, footer and back listener classes reach
 * currentPage, hasMore, records, refreshView and emptyImage through package fields.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.adapter.TransactionAdapter;
import com.bravario.bean.TransferBean;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordAct extends com.ab.activity.AbActivity implements View.OnClickListener {
    private ListView listView;
    private ImageView backButton;
    AbPullToRefreshView refreshView;
    ImageView emptyImage;

    Context context;

    /**
     * Created with the instance so it exists before the first request; the adapter wraps this same
     * list.
     */
    List<TransferBean> records = new ArrayList<TransferBean>();
    TransactionAdapter adapter;

    // 启动Intent
    private Intent intent = null;
    private com.ab.http.AbHttpUtil httpClient = null;
    /**
     * Page requested next, starting at 1.
     */
    int currentPage = 1;

    /**
     * Stays false until a response sets it; the footer listener reads it.
     */
    boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_transaction_record);
        MyApplication.getInstance().addActivity(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        context = TransactionRecordAct.this;
        // The request is sent before the views exist; initViews runs right after in the same call.
        loadRecords(currentPage + "");
        initViews();

    }

    final void loadRecords(String nowPage) {
        // The client is fetched and given a 10 s timeout on every call, so each page load uses the
        // same settings.
        this.httpClient = com.ab.http.AbHttpUtil.getInstance(this);
        this.httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        // This endpoint takes the user as id, not uid.
        params.put("id", PreferenceUtil.readLcdUser(this.mContext, "UserID"));
        params.put("nowpage", nowPage);
        this.httpClient.post("http://m.service.example/gamemember/trading", params, new TransactionRecordCallback(this));
    }

    /** 初始化控件 **/
    private void initViews() {
        refreshView = (AbPullToRefreshView) findViewById(R.id.transaction_refreshview);
        // The list is found inside the refresh view that wraps it.
        listView = (ListView) refreshView.findViewById(R.id.transaction_listview);
        adapter = new TransactionAdapter(this, records);
        listView.setAdapter(adapter);
        initRefreshListeners();
        emptyImage = (ImageView) findViewById(R.id.iv);

        backButton = (ImageView) this.findViewById(R.id.record_back);
        // The back button uses TransactionFinishClickListener rather than this activity's onClick.
        backButton.setOnClickListener(new TransactionFinishClickListener(this));
    }


    private void initRefreshListeners() {
        refreshView.setOnHeaderRefreshListener(new TransactionHeaderRefreshListener(this));
        refreshView.setOnFooterLoadListener(new TransactionFooterLoadListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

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
            case R.id.record_back:
                finish();

                break;
            default:
                break;
        }
    }
}
