/*
 * Shows the user's available red packets in a pull-to-refresh list. onCreate picks the packet id
 * from preferences and sends one request whose response goes to RedListCallback. success parses
 * the response's data.hongbaolist, appends each entry to redPackets and refreshes the adapter,
 * which shares that list. The back button closes the screen. Cancel clears the stored tjhbid and
 * returns result code 2 to the caller.
 */
package com.bravario.activity.newproperty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.R;
import com.bravario.bean.RedPacket;
import com.bravario.global.MyApplication;
import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRedAct2 extends com.ab.activity.AbActivity implements View.OnClickListener {
    Context context;
    private ListView listView;
    private TextView cancelRedView;
    RedPacketAdapter adapter;
    private Intent intent = null;
    private RelativeLayout emptyView;
    private com.ab.http.AbHttpUtil httpClient = null;
    /**
     * Starts at 1. The pull-to-refresh listeners get this activity and can read it and hasMore.
     */
    int pageIndex = 1;
    /**
     * success sets this to true only when one response holds more than five packets.
     */
    boolean hasMore = false;//是否还有更多数据
    List<RedPacket> redPackets = new ArrayList<RedPacket>();

    private String userId;//用户编号
    private String hongbaoId;

    AbPullToRefreshView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myred2);
        MyApplication.getInstance().addActivity(this);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        context = MyRedAct2.this;

        // A stored HONGBAO of "1" selects the DIYAID id; any other value selects RZID.
        if (PreferenceUtil.readLcdUser(context, "HONGBAO").equals("1")) {
            hongbaoId = PreferenceUtil.readLcdUser(context, "DIYAID");
        } else {
            hongbaoId = PreferenceUtil.readLcdUser(context, "RZID");//红包id
        }

        userId = PreferenceUtil.readLcdUser(context, "UserID");//用户编号
        initViews();
        requestRedPacketList();//请求红包列表信息
    }

    /**
     * 请求可用的红包列表
     */
    final void requestRedPacketList() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", hongbaoId);
        // uid is read from preferences again here rather than taken from the userId field.
        params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));

        HttpRequestUtil mhttp = new HttpRequestUtil(mContext,
                "https://m.p2p-platform.example/gameinvest/shengyu", params);
        mhttp.setCallback(new RedListCallback(this));
        mhttp.send();

    }

    /**
     * Entries are appended, never replaced, so each call adds to what is already listed. For
     * example, 6 entries set hasMore to true and 5 set it to false. An empty array shows the empty
     * layout and adds nothing.
     */
    void success(JSONObject result) {
        try {
            JSONObject data = result.getJSONObject("data");
            LogUtil.debug("data6", data + "");
            if (data != null) {
                JSONArray redPacketJsonArray = data.getJSONArray("hongbaolist");
                if (redPacketJsonArray.length() > 0) {

                    if (redPacketJsonArray.length() > 5) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    for (int i = 0; i < redPacketJsonArray.length(); i++) {

                        // A missing key in any entry throws. Entries added before it stay in
                        // redPackets, but notifyDataSetChanged is skipped and "error" is toasted.
                        JSONObject obj = redPacketJsonArray.getJSONObject(i);
                        RedPacket redPacket = new RedPacket();
                        redPacket.id = obj.getString("id");
                        redPacket.money = obj.getString("money");
                        redPacket.small = obj.getString("small");
                        redPacket.title = obj.getString("title");
                        redPacket.type = obj.getString("type");
                        redPacket.start = obj.getString("start");
                        redPacket.end = obj.getString("end");
                        redPackets.add(redPacket);
                    }

                } else {
                    hasMore = false;
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            // Runs for both a filled and an empty array, so the list redraws from redPackets
            // either way.
            adapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("error");
        }
    }

    private void initViews() {


        refreshView = (AbPullToRefreshView) findViewById(R.id.pullRefreshView);
        listView = (ListView) refreshView.findViewById(R.id.listview);

        ImageView backView = (ImageView) findViewById(R.id.id_transaction_record_title_back);
        backView.setOnClickListener(this);

        cancelRedView = (TextView) findViewById(R.id.tv_cancelRed);
        cancelRedView.setOnClickListener(this);

        //默认的暂无数据布局

        emptyView = (RelativeLayout) findViewById(R.id.rl_kongbai);

        // The adapter gets the same list that success appends to, so new packets appear only after
        // notifyDataSetChanged.
        adapter = new RedPacketAdapter(redPackets);
        listView.setDivider(new ColorDrawable(Color.parseColor("#f7f7f7")));

        // setDividerHeight takes pixels, so the gap's size varies with screen density.
        listView.setDividerHeight(20);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RedPacketClickListener(this));


        refreshView.setOnHeaderRefreshListener(new RedPacketHeaderRefreshListener(this));

        refreshView.setOnFooterLoadListener(new RedPacketFooterLoadListener(this));

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getInstance().finishActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_transaction_record_title_back:
                finish();
                break;
            case R.id.tv_cancelRed:
                Intent data = new Intent();
                // The empty tjhbid records that no packet is chosen before result 2 goes back with
                // an empty intent.
                PreferenceUtil.saveLcdUser(getApplicationContext(), "tjhbid", "");
                setResult(2, data);
                finish();
                break;
        }
    }
}
