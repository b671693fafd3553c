/*
 * Shows a paged list of bonds that are being recovered for the logged-in user. Each page is
 * fetched by POST and appended to one shared list that a ProjectListAdapter displays. onCreateView
 * inflates the layout, and initViews wires the pull-to-refresh listeners, the HTTP client and the
 * adapter, then requests page 1. parseBonds turns a response body into list items, sets hasMore
 * and notifies the adapter. The two listener classes read and write page, bonds, hasMore and
 * refreshView directly, so those fields stay package-visible.
 */
package com.bravario.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.adapter.ProjectListAdapter;
import com.bravario.bean.ProjectItem;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BondListFragment extends com.ab.fragment.AbFragment {

    AbPullToRefreshView refreshView;
    ImageView emptyImage;
    /**
     * Current page number, starting at 1; load-more increments it and header refresh resets it to
     * 1.
     */
    int page = 1;

    private boolean dataLoaded = false;

    private View rootView = null;

    /**
     * True only after the last parsed page held at least one item; load-more checks it before
     * asking for another page.
     */
    boolean hasMore = false;

    /**
     * The single list the adapter wraps; items are appended in place and refresh clears it, so the
     * adapter must be notified after each change.
     */
    List<ProjectItem> bonds = null;

    private ListView listView = null;
    private ProjectListAdapter adapter = null;

    private com.ab.http.AbHttpUtil httpClient = null;

    private ProjectItem currentBond = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to its host rather than
        // adding it to container.
        rootView = inflater.inflate(R.layout.frg_projectinfo_pager4, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mAbPullToRefreshView);
        emptyImage = (ImageView) rootView.findViewById(R.id.zaitou_iv);
        // The list is looked up inside the refresh view, which holds it as a child.
        listView = (ListView) refreshView.findViewById(R.id.listview);
        listView.setDividerHeight(22);
        listView.setDivider(new ColorDrawable(Color.LTGRAY));
        initRefreshListeners();
        this.httpClient = com.ab.http.AbHttpUtil.getInstance(this.getActivity());
        // 10000 ms, so a request gives up after 10 seconds.
        this.httpClient.setTimeout(10000);
        bonds = new ArrayList<ProjectItem>();
        // The key array and the id array are parallel: the key at each index is shown in the view
        // whose id sits at the same index.
        adapter = new ProjectListAdapter(this.getActivity(), bonds, R.layout.frg_huishoudebiao_item, new String[]{
                "borrow_id", "times", "receive_capital", "receive_interest", "borrow_interest_rate"}, new int[]{
                R.id.frg_huishoudebiao_item_jkbh_tv, R.id.frg_huishoudebiao_item_ysbj_tv, R.id.frg_huishoudebiao_item_nhll_tv,
                R.id.frg_huishoudebiao_item_yslx_tv, R.id.frg_huishoudebiao_item_hkrq_tv});
        listView.setAdapter(adapter);
        // First request, sent with page still 1, so nowpage is "1".
        this.loadBonds(this.page + "");
    }

    private void initRefreshListeners() {
        refreshView.setOnHeaderRefreshListener(new BondRefreshListener(this));
        refreshView.setOnFooterLoadListener(new BondLoadMoreListener(this));
    }

    /**
     * 加载回收中的标
     */
    void loadBonds(String page) {
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();

        // uid is the UserID stored in preferences, so the list belongs to the logged-in user.
        params.put("uid", PreferenceUtil.readLcdUser(this.getActivity(), "UserID"));
        params.put("nowpage", page);
        this.httpClient.post("http://m.service.example/gamemember/huishou", params, new ArticleLoadHandler(this));
    }

    /**
     * Expects {"data":{"bond":[...]}} where each element has the five string fields read below; a
     * missing key makes getString throw, the catch swallows it, items already appended stay and
     * notifyDataSetChanged is skipped.
     */
    final void parseBonds(String content) {
        try {
            dataLoaded = true;
            JSONObject object = new JSONObject(content);
            JSONObject data = object.getJSONObject("data");
            JSONArray array = data.getJSONArray("bond");
            // A non-empty page is appended. An empty page with an empty list shows the empty
            // image, and an empty page after earlier pages just stops paging. For example, page 3
            // returning [] after pages 1 and 2 sets hasMore false and leaves the list as it was.
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String borrowId = item.getString("borrow_id");
                    String times = item.getString("times");
                    String receiveCapital = item.getString("receive_capital");
                    String receiveInterest = item.getString("receive_interest");
                    String borrowInterestRate = item.getString("borrow_interest_rate");
                    // Arguments follow the constructor's order (id, capital, rate, interest,
                    // times), not the order the fields were read.
                    currentBond = new ProjectItem(borrowId, receiveCapital, borrowInterestRate, receiveInterest,
                            times);
                    bonds.add(currentBond);
                }
                hasMore = true;
            } else {
                if (bonds.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                }
                hasMore = false;
            }
            // Runs on both branches, so an empty result still redraws the list.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
