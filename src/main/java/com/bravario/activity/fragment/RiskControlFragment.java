/*
 * Risk-control tab. It posts the stored RZID preference with RiskControlCallback, which fills
 * contractUrls and projectUrls and then calls bindGridAdapters to attach an image adapter and tap
 * handler to each grid. A tap opens showImageViewer, a full-screen popup with a ViewPager over the
 * tapped grid's URL list. ImagePreviewTouchListener shares scrolled and touchDownX with this class
 * to tell taps from swipes and close the popup on a tap.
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

import com.image.loader.ImageLoader;
import com.bravario.activity.R;
import com.bravario.adapter.GridImageAdapter;
import com.bravario.adapter.ImagePagerAdapter;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RiskControlFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    private com.ab.http.AbHttpUtil httpClient = null;

    private String rzId;

    /**
     * A list created here that none of the code shown reads.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Filled by RiskControlCallback. It backs the contract grid and the contract image viewer.
     */
    ArrayList<String> contractUrls = new ArrayList<String>();
    /**
     * Filled by RiskControlCallback. It backs the project grid and the project image viewer.
     */
    ArrayList<String> projectUrls = new ArrayList<String>();
    FrameLayout loadingFrame;
    private GridView projectGrid;
    private GridView contractGrid;

    /**
     * Reassigned for each grid, so after binding it refers to the contract grid's adapter.
     */
    private GridImageAdapter gridAdapter;
    private ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_rongzi_fengkong, container, false);
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.rzfengkong_frame);

        rzId = PreferenceUtil.getLcdUser(getActivity(), "RZID");

        //			获取ImageLoader 的实例
        imageLoader = ImageLoader.getInstance(3, ImageLoader.QueueType.LIFO);

        loadData();
        // bindViews looks up the grids right after the request is sent. bindGridAdapters needs
        // them when the response is handled.
        bindViews();

        return rootView;
    }

    private void loadData() {

        loadingFrame.setVisibility(View.VISIBLE);
        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("id", rzId);
        httpClient.post("http://m.lending.example/gameinvest/ProjectRong", params, new RiskControlCallback(this));

    }

    private void bindViews() {
        projectGrid = (GridView) rootView.findViewById(R.id.gv_grid1);
        contractGrid = (GridView) rootView.findViewById(R.id.gv_grid2);
    }

    /**
     * Called by RiskControlCallback after both URL lists are filled. Each grid gets its own
     * adapter over its own list, and a tap handler that opens the viewer on that same list.
     */
    final void bindGridAdapters() {
        this.gridAdapter = new GridImageAdapter(getActivity(), projectUrls, imageLoader);
        projectGrid.setAdapter(this.gridAdapter);
        projectGrid.setOnItemClickListener(new ProjectGridClickListener(this));

        this.gridAdapter = new GridImageAdapter(getActivity(), contractUrls, imageLoader);
        contractGrid.setAdapter(this.gridAdapter);
        contractGrid.setOnItemClickListener(new ContractGridClickListener(this));
    }

    /**
     * Set by ImagePreviewTouchListener when a drag passes its threshold. It is reset when the
     * viewer opens and after each release.
     */
    boolean scrolled;
    /**
     * x position of the last press in the preview, used as the origin for the swipe distance.
     */
    int touchDownX;

    /**
     * Builds a ViewPager over urls starting at the tapped position, so tapping the third image
     * opens page 2. The pager is shown in a full-screen, focusable popup centred on parent.
     */
    protected void showImageViewer(View parent, final int position, ArrayList<String> urls) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.activity_image_scale, null);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);

        viewPager.setAdapter(new ImagePagerAdapter(urls));
        viewPager.setCurrentItem(position);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so touches outside the
        // content reach the popup window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // Reset before the interceptor is installed, so a swipe left over from a previous viewer
        // cannot block the first tap from closing this one.
        scrolled = false;
        popupWindow.setTouchInterceptor(new ImagePreviewTouchListener(this, popupWindow));
    }
}
