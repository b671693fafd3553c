/*
 * Shows a paged, pull-to-refresh list of mortgage loans. initViews builds the list and requests
 * page 1. Each request posts start and borrow_type, and DiyaListResponseHandler passes the body to
 * parseList, which appends rows to borrowList. A header refresh resets pageIndex to 1 and makes
 * parseList replace the rows; a footer load advances pageIndex while hasData holds. A non-empty
 * DiYaRefresh preference makes onStart reload from page 1.
 */
package com.bravario.activity.newproperty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.R;
import com.bravario.bean.DiyaBorrowInfo;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 理财-抵押借款的fragment
 *
 */
public class NewDiyadaiListFragment extends com.ab.fragment.AbFragment {


    /**
     * Created in onCreateView. DiyaListResponseHandler shows and dismisses it, and onDestroy
     * dismisses it when the activity is finishing.
     */
    CustomDialog loadingDialog;
    /**
     * True when the last parsed page had rows. It becomes false on an empty page, a parse error or
     * a failed request, which stops further footer loads.
     */
    boolean hasData = false;
    private View rootView = null;
    /**
     * The list given to the adapter in initViews; parseList fills it and ItemClickListener indexes
     * it by position.
     */
    List<DiyaBorrowInfo> borrowList = null;
    private ListView listView = null;
    private MortgageListAdapter adapter = null;
    private com.ab.http.AbHttpUtil httpClient = null;
    private DiyaBorrowInfo borrowInfo = null;
    AbPullToRefreshView refreshView;
    /**
     * 1-based page number, sent as the start parameter.
     */
    int pageIndex;
    /**
     * Set by the pull listeners and cleared in DiyaListResponseHandler.onFinish; while either flag
     * is true, the loading dialog stays hidden.
     */
    boolean isHeaderRefreshing = false;
    boolean isFooterLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_projectinfo_pager4_new, container,
                false);

        // The dialog must exist before initViews sends the first request, because that request's
        // onStart shows it.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity());

        initViews();

        return rootView;
    }


    private void initViews() {
        //抵押投资列表数据
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mAbPullToRefreshView);
        listView = (ListView) refreshView.findViewById(R.id.listview);
        listView.setDividerHeight(18);
        listView.setDivider(new ColorDrawable(0xFF888888));

        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000); // 设置连接超时时间

        borrowList = new ArrayList<>();
        adapter = new MortgageListAdapter(borrowList);
        listView.setAdapter(adapter);
        // Listeners and pageIndex are set before the first request, since requestList reads
        // pageIndex as start.
        setRefreshListeners();
        pageIndex = 1;
        requestList(pageToString(pageIndex), "5");
        setItemClickListener();
    }

    /**
     * 抵押借款借款列表
     */
    final void requestList(String start, String type) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("start", start);
        params.put("borrow_type", type);//标类型
        // A new handler is made per request. It reads the fragment's flags when the reply arrives,
        // not when the request is sent.
        httpClient.post("http://m.p2plending.example/gameinvest/index", params, new DiyaListResponseHandler(NewDiyadaiListFragment.this));
    }

    /**
     * 解析返回的抵押借款的借款列表数据
     */
    void parseList(String response) {
        try {

            // parseList runs only for a non-empty successful body, so a failed request keeps the
            // old rows visible. A malformed body still clears them first.
            if (isHeaderRefreshing) {
                borrowList.clear();
            }

            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // An empty data array counts as the end: hasData goes false and footer loads stop.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);

                    // Every key is read with getString. A missing key throws, skips the rest of
                    // the page and keeps the rows already added.
                    String name = object.getString("borrow_name");
                    String type = object.getString("borrow_type");
                    String duration = object.getString("borrow_duration");
                    String money = object.getString("borrow_money");
                    String interestRate = object.getString("borrow_interest_rate");
                    String status = object.getString("borrow_status");
                    String amount = object.getString("has_borrow");
                    String id = object.getString("id");
                    String autoTime = object.getString("can_auto_time");
                    String progress = object.getString("progress");
                    String sheng = object.getString("sheng");
                    String password = object.getString("password");
                    String paymentTime = object.getString("payment_time");
                    String repaymentType = object.getString("repayment_type");
                    borrowInfo = new DiyaBorrowInfo(name, type, duration, money, interestRate,
                            status, amount, id, autoTime, progress, sheng, password, paymentTime, repaymentType);
                    borrowList.add(borrowInfo);
                }
                hasData = true;

            } else {
                hasData = false;
            }
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            hasData = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置刷新的监听器
     */
    private void setRefreshListeners() {
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener2(this));
        refreshView.setOnFooterLoadListener(new FooterLoadListener2(this));
    }

    /**
     * 给Item项设置点击事件的监听器
     */
    private void setItemClickListener() {
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when rows are already shown and DiYaRefresh is non-empty. The handler's
        // onFinish then resets the flag to empty.
        if (!borrowList.isEmpty() && !PreferenceUtil.getLcdUser(getActivity(), "DiYaRefresh").equals("")) {

            isHeaderRefreshing = true;
            pageIndex = 1;
            requestList(pageToString(pageIndex), "5");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only when the host activity is finishing.
        if (getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * String.valueOf on an int never has spaces, so page 3 becomes "3".
     */
    String pageToString(int page) {
        return String.valueOf(page).trim();
    }


}
