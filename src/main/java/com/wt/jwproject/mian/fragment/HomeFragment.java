/*
 * Builds the home screen: it sets up a two-column product grid and a banner carousel, asks
 * HomePresenter for the home data, and fills fixed image slots from the reply. A reply reaches
 * returnData; one with code 0 is parsed with Gson, stored in homeData and pushed into the views by
 * initHomeData. initHomeData gives the banners to the PicturesAutoRun child fragment, loads
 * gold-company and hot-business images with Glide, and hands hot products to the grid adapter.
 * Menu rows open search, listing or enterprise screens, while image slots read the stored homeData
 * to open one company's details.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.AgncyActivity;
import com.wt.jwproject.activity.AttractActivity;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.EnterpriseActivity;
import com.wt.jwproject.activity.SearchActivity;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.HomeData;
import com.wt.jwproject.mian.adapter.HomeBottomAdapter;
import com.wt.jwproject.mian.presenter.HomePresenter;
import com.wt.jwproject.utils.GlideRoundTransform;
import com.wt.jwproject.utils.StatuBarUtils;
import com.wt.jwproject.view.PicturesAutoRun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides BaseFragment's LayoutID, initView, initData and returnData hooks, and binds views and
 * clicks with ButterKnife.
 */
public class HomeFragment extends BaseFragment {
    /**
     * The three gold slots show getGoldCompanys entries 0, 1 and 2, in that order, both when
     * loading images and when handling clicks.
     */
    @BindView(R.id.img_gold_1)
    ImageView imgGold1;
    @BindView(R.id.img_gold_2)
    ImageView imgGold2;
    @BindView(R.id.img_gold_3)
    ImageView imgGold3;
    /**
     * The top hot slots show getHotBizs entries 0 to 2, and the hot_bottom slots continue with
     * entries 3 to 5, so six hot businesses fill the six slots.
     */
    @BindView(R.id.img_hot_top1)
    ImageView imgHotTop1;
    @BindView(R.id.img_hot_top2)
    ImageView imgHotTop2;
    @BindView(R.id.img_hot_top3)
    ImageView imgHotTop3;
    @BindView(R.id.hot_bottom_1)
    ImageView hotBottom1;
    @BindView(R.id.hot_bottom_2)
    ImageView hotBottom2;
    @BindView(R.id.hot_bottom_3)
    ImageView hotBottom3;
    /**
     * Holds the Unbinder returned by the bind in onCreateView.
     */
    Unbinder viewUnbinder;
    /**
     * Grid of hot products whose rows come from homeBottomAdapter.
     */
    @BindView(R.id.rec_home)
    RecyclerView recHome;
    Unbinder unbinder;
    /**
     * Tapping this field or llSearch opens SearchActivity; initData hides its cursor so it works
     * as a button rather than an input.
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Both this row and llZsxxBotttom open AttractActivity with Type "zhaoshang".
     */
    @BindView(R.id.ll_zsxx)
    LinearLayout llZsxx;
    @BindView(R.id.ll_zsxx_botttom)
    LinearLayout llZsxxBotttom;
    /**
     * Opens AgncyActivity with Type "project".
     */
    @BindView(R.id.ll_dlxx)
    LinearLayout llDlxx;

    /**
     * Both llQyk rows open EnterpriseActivity with no extras.
     */
    @BindView(R.id.ll_qyk)
    LinearLayout llQyk;
    @BindView(R.id.ll_qyk_botttom)
    LinearLayout llQykBotttom;
    /**
     * The llCpk rows and tvMore all open AttractActivity with Type "project", the same screen as
     * the zsxx rows but with a different Type extra.
     */
    @BindView(R.id.ll_cpk)
    LinearLayout llCpk;
    @BindView(R.id.ll_cpk_botttom)
    LinearLayout llCpkBotttom;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private HomeBottomAdapter homeBottomAdapter;
    /**
     * Created in initData with this fragment; the home reply it requests is handled in returnData
     * under request code 0.
     */
    private HomePresenter homePresenter;
    /**
     * Starts as an empty HomeData rather than null, so onClick can test getResult() without
     * checking homeData itself.
     */
    private HomeData homeData = new HomeData();
    /**
     * Created once per fragment; initData places it in the carousel container and
     * setPicturesAutoRun later gives it the banner URLs.
     */
    private PicturesAutoRun picturesAutoRun = new PicturesAutoRun();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class lets the @BindView fields and the @OnClick
        // handler refer to it.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Makes the status bar translucent for the host activity when the view is set up.
        StatuBarUtils.setTranslucentStatus(getActivity());
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {
        // The field never shows a cursor, since tapping it only starts SearchActivity.
        etSearch.setCursorVisible(false);
        // Two columns; canScrollVertically returning false stops the RecyclerView from scrolling
        // vertically on its own.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recHome.setLayoutManager(mLayoutManager);
        // The adapter starts empty; items arrive through AddList in initHomeData after a reply is
        // accepted.
        homeBottomAdapter = new HomeBottomAdapter(getContext());
        recHome.setAdapter(homeBottomAdapter);
        // The presenter has to exist before Home is called at the end of this method.
        homePresenter = new HomePresenter(this, getContext());
        // replace swaps out any fragment already in the carousel container for picturesAutoRun
        // instead of adding another one.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_cycle_viewpager_content,picturesAutoRun).commit();


        // Sends the home request with a one-entry parameter map; the answer is handled in
        // returnData, case 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("", "");
        homePresenter.Home(map);
    }

    /**
     * Collects banner image URLs in list order; a null or empty list gives no URLs, and the click
     * listener below then does nothing because it checks webInfos again.
     */
    private void setPicturesAutoRun(final List<HomeData.ResultBean.BannersBean> webInfos) {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<PicturesAutoRun.PicturesInfo> infos = new ArrayList<>();
        if (webInfos != null && webInfos.size() != 0) {
            for (int i = 0; i < webInfos.size(); i++) {
                imageUrls.add(webInfos.get(i).getImgUrl());
            }
        }

        // Maps a click back to its banner through postion - 1, so postion 1 reads webInfos.get(0).
        // A banner whose userId equals "www" shows a toast; any other opens ConmpayDetailsActivity
        // with its title as "conmpayname" and its userId.
        PicturesAutoRun.ImageCycViewListener imageCycleViewListener = new PicturesAutoRun.ImageCycViewListener() {
            @Override
            public void onImageClick(PicturesAutoRun.PicturesInfo info, int postion, View imageView) {
                if (webInfos!=null&&webInfos.size()>0){
                    if (webInfos.get(postion-1).getUserId().equals("www")){
                        showShortToast("立即联系客服争取此广告位");
                    }else{
                        Intent intent = new Intent(getContext(), ConmpayDetailsActivity.class);
                        intent.putExtra("conmpayname",webInfos.get(postion-1).getTitle());
                        intent.putExtra("userId",webInfos.get(postion-1).getUserId());
                        getContext().startActivity(intent);
                    }
                }
            }
        };
        //设置图片集合
        picturesAutoRun.setData(imageUrls,2000, imageCycleViewListener);
    }

    /**
     * Text rows start their screens at once. Each ImageView slot looks up its entry in homeData by
     * a fixed index and opens ConmpayDetailsActivity with that entry's userId and title, unless
     * the userId equals "www", in which case a toast is shown and nothing opens.
     */
    @OnClick({R.id.ll_zsxx, R.id.ll_zsxx_botttom, R.id.ll_dlxx, R.id.ll_qyk, R.id.ll_qyk_botttom, R.id.ll_cpk, R.id.ll_cpk_botttom, R.id.hot_bottom_1, R.id.hot_bottom_2, R.id.hot_bottom_3, R.id.img_gold_1, R.id.img_gold_2, R.id.img_gold_3, R.id.img_hot_top1, R.id.img_hot_top2, R.id.img_hot_top3, R.id.et_search, R.id.tv_more,R.id.ll_search})
    public void onClick(View v) {
        // The image slots (the ImageViews here) read homeData's result, which comes with the
        // first successful home reply.
        if (v instanceof ImageView && homeData.getResult() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.ll_zsxx:
            case R.id.ll_zsxx_botttom:
                // AttractActivity is reached from several rows here and is told apart only by the
                // Type extra.
                Intent intent = new Intent(getActivity(), AttractActivity.class);
                intent.putExtra("Type","zhaoshang");
                getActivity().startActivity(intent);
                break;
            case R.id.ll_dlxx:
                Intent intent1 = new Intent(getActivity(), AgncyActivity.class);
                intent1.putExtra("Type","project");
                getActivity().startActivity(intent1);
                break;

            case R.id.ll_qyk:
            case R.id.ll_qyk_botttom:
                getActivity().startActivity(new Intent(getActivity(), EnterpriseActivity.class));
                break;
            // tv_more shares its target with the product rows.
            case R.id.tv_more:
            case R.id.ll_cpk:
            case R.id.ll_cpk_botttom:
                Intent intent2 = new Intent(getActivity(), AttractActivity.class);
                intent2.putExtra("Type","project");
                getActivity().startActivity(intent2);
                break;

            // The bottom row starts at hot business index 3, after the three top slots that use 0
            // to 2.
            case R.id.hot_bottom_1:

                if (homeData.getResult().getHotBizs().get(3).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent3 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent3.putExtra("userId", homeData.getResult().getHotBizs().get(3).getUserId());
                    intent3.putExtra("conmpayname", homeData.getResult().getHotBizs().get(3).getTitle());
                    startActivity(intent3);
                }

                break;
            case R.id.hot_bottom_2:
                if (homeData.getResult().getHotBizs().get(4).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent3 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent3.putExtra("userId", homeData.getResult().getHotBizs().get(4).getUserId());
                    intent3.putExtra("conmpayname", homeData.getResult().getHotBizs().get(4).getTitle());
                    startActivity(intent3);
                }


                break;
            case R.id.hot_bottom_3:

                if (homeData.getResult().getHotBizs().get(5).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent4 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent4.putExtra("userId", homeData.getResult().getHotBizs().get(5).getUserId());
                    intent4.putExtra("conmpayname", homeData.getResult().getHotBizs().get(5).getTitle());
                    startActivity(intent4);
                }

                break;
            // Gold slots 1 to 3 map to gold companies 0 to 2.
            case R.id.img_gold_1:
                if (homeData.getResult().getGoldCompanys().get(0).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent8 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent8.putExtra("userId", homeData.getResult().getGoldCompanys().get(0).getUserId());
                    intent8.putExtra("conmpayname", homeData.getResult().getGoldCompanys().get(0).getTitle());
                    startActivity(intent8);
                }

                break;
            case R.id.img_gold_2:
                if (homeData.getResult().getGoldCompanys().get(1).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent5 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent5.putExtra("userId", homeData.getResult().getGoldCompanys().get(1).getUserId());
                    intent5.putExtra("conmpayname", homeData.getResult().getGoldCompanys().get(1).getTitle());
                    startActivity(intent5);
                }

                break;
            case R.id.img_gold_3:
                if (homeData.getResult().getGoldCompanys().get(2).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent6 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent6.putExtra("userId", homeData.getResult().getGoldCompanys().get(2).getUserId());
                    intent6.putExtra("conmpayname", homeData.getResult().getGoldCompanys().get(2).getTitle());
                    startActivity(intent6);
                }

                break;
            // Top hot slots 1 to 3 map to hot businesses 0 to 2.
            case R.id.img_hot_top1:
                if (homeData.getResult().getHotBizs().get(0).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent7 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent7.putExtra("userId", homeData.getResult().getHotBizs().get(0).getUserId());
                    intent7.putExtra("conmpayname", homeData.getResult().getHotBizs().get(0).getTitle());
                    startActivity(intent7);
                }

                break;
            case R.id.img_hot_top2:
                if (homeData.getResult().getHotBizs().get(1).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent8 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent8.putExtra("userId", homeData.getResult().getHotBizs().get(1).getUserId());
                    intent8.putExtra("conmpayname", homeData.getResult().getHotBizs().get(1).getTitle());
                    startActivity(intent8);
                }

                break;
            case R.id.img_hot_top3:
                if (homeData.getResult().getHotBizs().get(2).getUserId().equals("www")){
                    showShortToast("立即联系客服争取此广告位");
                }else{
                    Intent intent9 = new Intent(getContext(), ConmpayDetailsActivity.class);
                    intent9.putExtra("userId", homeData.getResult().getHotBizs().get(2).getUserId());
                    intent9.putExtra("conmpayname", homeData.getResult().getHotBizs().get(2).getTitle());
                    startActivity(intent9);
                }



                break;
            default:
                break;
        }
    }

    @Override
    protected int LayoutID() {
        // Layout resource that the base class uses for this fragment's view.
        return R.layout.fragment_home;
    }

    /**
     * Handles only request code 0; any other code, or a null result, leaves homeData and the views
     * unchanged.
     */
    @Override
    public void returnData(int requestCode, Object o) {
        switch (requestCode) {
            case 0:
                // The result's toString() is parsed as JSON, so the object must render as the
                // reply's JSON text.
                if (o != null) {
                    // homeData is replaced only when code is 0, so slot clicks read the response
                    // that the views show.
                    HomeData reply = new Gson().fromJson(o.toString(), HomeData.class);
                    if (reply.getCode() == 0) {
                        homeData = reply;
                        initHomeData(homeData);
                    } else {
                        // On a non-zero code the server's message is shown, and the earlier data
                        // and views stay as they were.
                        showShortToast(reply.getMsg());
                    }
                }

                break;
        }
    }

    /**
     * Reads gold companies 0 to 2 and hot businesses 0 to 5 by index, so the reply must hold at
     * least three gold companies and six hot businesses. When called from returnData the parameter
     * is the same object as the homeData field.
     */
    private void initHomeData(HomeData homeData) {
        // Banners go first so the carousel gets its URLs before the fixed slots are loaded.
        setPicturesAutoRun(homeData.getResult().getBanners());

        // Every slot image is center-cropped and then passed through GlideRoundTransform with the
        // value 4, so all nine slots look the same.
        Glide
                .with(getContext())
                .load(homeData.getResult().getGoldCompanys().get(0).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgGold1);
        Glide
                .with(getContext())
                .load(homeData.getResult().getGoldCompanys().get(1).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgGold2);
        Glide
                .with(getContext())
                .load(homeData.getResult().getGoldCompanys().get(2).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgGold3);

        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(0).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgHotTop1);
        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(1).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgHotTop2);
        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(2).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(imgHotTop3);

        // The bottom row uses hot businesses 3 to 5, the same indexes that onClick reads for
        // hot_bottom_1 to hot_bottom_3.
        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(3).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(hotBottom1);
        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(4).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(hotBottom2);
        Glide
                .with(getContext())
                .load(homeData.getResult().getHotBizs().get(5).getImgUrl())
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4))
                .into(hotBottom3);
        // Hands the hot product list to the grid's adapter, which feeds recHome.
        homeBottomAdapter.AddList(homeData.getResult().getHotProducts());


    }


}
