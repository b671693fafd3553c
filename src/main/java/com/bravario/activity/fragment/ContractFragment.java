/*
 * Shows a project's contract and attachment images in two grids, and opens a full-screen swipeable
 * viewer when a cell is tapped. onCreateView reads the project id from preferences, posts it with
 * ContractCallback and binds the grids. When the reply arrives, parseContent fills contractUrls
 * and attachmentUrls, and setupGrids attaches the adapters and click listeners. A tap calls
 * showImagePopup with the matching URL list. The popup is kept in imagePopup so BackKeyListener
 * can dismiss it.
 */
package com.bravario.activity.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.b.a.c.b.c_2;
import com.bravario.activity.R;
import com.bravario.adapter.GridImageAdapter;
import com.bravario.adapter.ImagePagerAdapter;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点击缩略图显示
 */
public class ContractFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    private String projectId;
    /**
     * Package-visible so ContractCallback can hide it when the request fails.
     */
    FrameLayout loadingFrame;

    private GridView contractGrid, attachmentGrid;
    /**
     * Replaced on each showImagePopup call and read by BackKeyListener. It is null until the first
     * image is opened.
     */
    PopupWindow imagePopup;

    private ScrollView scrollView;
    /**
     * Package-visible and reset to false each time a popup opens.
     */
    boolean scrolled;

    private com.image.loader.ImageLoader imageLoader;
    private com.ab.http.AbHttpUtil httpClient = null;

    List<Map<String, Object>> contractList = new ArrayList<Map<String, Object>>();

    /**
     * Rebuilt by parseContent on each reply that has images. A tapped grid position is used as the
     * pager's starting index into this same list.
     */
    ArrayList<String> contractUrls = new ArrayList<String>();
    ArrayList<String> attachmentUrls = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_project_info_pager2, container, false);
        imageLoader = com.image.loader.ImageLoader.getInstance(3, com.image.loader.ImageLoader.QueueType.LIFO);
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.info_frame);
        // The project id comes from the preference key "id", the same key ProjectDetailFragment
        // and InvestRecordFragment read.
        projectId = PreferenceUtil.getLcdUser(getActivity(), "id");
        scrollView = (ScrollView) rootView.findViewById(R.id.fengkong_scroll);

        // The request starts before bindGrids, but setupGrids dereferences both grids. The reply
        // must therefore be handled after bindGrids has run.
        loadContent();

        bindGrids();
        return rootView;
    }

    private void bindBackKey(View view) {
        view.setOnKeyListener(new BackKeyListener(this));
    }

    private void loadContent() {
        com.b.a.a_2 httpClient = new com.b.a.a_2();
        com.b.a.c.d params = new com.b.a.c.d();
        params.a("id", projectId);
        // POSTs the single "id" parameter, and ContractCallback routes the string body back into
        // parseContent.
        httpClient.a(c_2.a_2.POST, "http://m.lending.example/gameinvest/EdenProject", params, new ContractCallback(this));
    }

    protected void parseContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.getJSONObject("data");
            // getJSONObject throws instead of returning null when "data" is missing. A missing key
            // therefore ends in the catch block rather than failing this check.
            if (data != null) {
                JSONArray contractArray = data.getJSONArray("hetong");
                JSONArray projectArray = data.getJSONArray("xmzl");
                boolean hasContracts = contractArray.length() > 0;
                boolean hasAttachments = projectArray.length() > 0;
                // The non-short-circuit or evaluates both flags. If both arrays are empty, the old
                // URL lists and grid adapters are left as they were.
                if (hasContracts | hasAttachments) {
                    contractUrls.clear();
                    attachmentUrls.clear();
                    for (int i = 0; i < contractArray.length(); i++) {
                        // Appending an empty string turns any JSON element into text; for example,
                        // the number 42 becomes "42" and a JSON null becomes "null".
                        contractUrls.add(contractArray.get(i) + "");
                    }

                    for (int i = 0; i < projectArray.length(); i++) {
                        attachmentUrls.add(projectArray.get(i) + "");
                    }

                    setupGrids();
                }
            }
            // Reached on every successful parse, even with no images. Any exception above skips
            // it, leaving the loading frame visible.
            loadingFrame.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindGrids() {
        contractGrid = (GridView) rootView.findViewById(R.id.gv_main);
        attachmentGrid = (GridView) rootView.findViewById(R.id.gv_main2);
    }

    private void setupGrids() {
        // New adapters are built on every reply, all sharing the single imageLoader created in
        // onCreateView.
        GridImageAdapter adapter = new GridImageAdapter(getActivity(), contractUrls, imageLoader);
        contractGrid.setAdapter(adapter);
        contractGrid.setOnItemClickListener(new ContractItemClickListener(this));

        GridImageAdapter adapter2 = new GridImageAdapter(getActivity(), attachmentUrls, imageLoader);
        attachmentGrid.setAdapter(adapter2);
        // Attachment taps go to ItemClickListener, while contract taps go to
        // ContractItemClickListener.
        attachmentGrid.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * position is the starting page and list holds the URLs shown; parent only anchors
     * showAtLocation.
     */
    protected void showImagePopup(View parent, int position, ArrayList<String> list) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.activity_image_scale, null);
        ViewPager pager = (ViewPager) layout.findViewById(R.id.viewPager);
        pager.setAdapter(new ImagePagerAdapter(list));
        pager.setCurrentItem(position);

        // Full screen in both dimensions and focusable, so the popup receives key input while it
        // is shown.
        imagePopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        imagePopup.setFocusable(true);
        imagePopup.setOutsideTouchable(true);
        // display the pop window
        imagePopup.setBackgroundDrawable(new BitmapDrawable());
        imagePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The key listener is set on the inflated content after imagePopup is assigned, so
        // BackKeyListener finds a non-null popup.
        bindBackKey(layout);
        scrolled = false;

        // Every touch on the popup first passes through SwipeTouchListener, which is given this
        // fragment.
        imagePopup.setTouchInterceptor(new SwipeTouchListener(this));
    }

}
