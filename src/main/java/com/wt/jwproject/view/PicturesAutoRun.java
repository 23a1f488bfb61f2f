/*
 * Shows a list of image URLs as a swipeable, self-advancing banner inside a fragment, with a row
 * of dot indicators below it. setData builds one ImageView per URL, plus a copy of the last image
 * in front and a copy of the first image at the end. Swiping past either end lands on a copy,
 * which onPageSelected maps to the matching real page. Once scrolling goes idle, the pager jumps
 * to that real page without animation. A runnable posted on the handler checks the time since the
 * last release or autoplay step, then either advances one page or waits another interval.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.wt.jwproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播控件
 */
public class PicturesAutoRun extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * One dot per real picture; IndicatorConfig rebuilds this on every setData.
     */
    private ImageView[] imgIndicators;
    /**
     * Pages served by the adapter, in the same order as views and including the two copies. Its
     * size is the page count and the modulus for autoplay steps.
     */
    private List<ImageView> imgPictures = new ArrayList<>();

    private PicturesAutoRun picturesAutoRun;
    private FrameLayout fragmentLayoutForVP;
    private LinearLayout indicatorLayout;
    private ViewPager viewpagerParent, viewpagerSon;


    /**
     * Milliseconds; setData replaces it through setTime.
     */
    private int timeInterval = 5000;//间隔时间
    /**
     * ViewPager item index, not picture index: in cycle mode the leading copy comes first, so real
     * picture i sits at item i+1.
     */
    private int currentPosition = 0;//当前位置
    /**
     * True only while the user drags; autoplay skips its page step then but still reschedules.
     */
    private boolean isScrolling = false;
    private boolean isCycle = true;//是否支持无限滚动
    private boolean isWheel = true;//是否轮播

    private ImageCycViewListener mImageCycViewListener;
    /**
     * Time of the last scroll idle or autoplay step, which the runnable compares with
     * timeInterval.
     */
    private long releaseTime = 0;
    /**
     * Message codes: WHEEL advances a page, WHEEL_WAIT only reschedules the check.
     */
    private int WHEEL = 100;  //转动
    private int WHEEL_WAIT = 101; //等待

    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When the fragment is detached, its activity is finishing or autoplay is off, nothing
            // is sent, so the loop stops here.
            if (getActivity() != null && !getActivity().isFinishing() & isWheel) {
                long now = System.currentTimeMillis();
                // 检测上一次滑动时间与本次轮播时间之差
                if (now - releaseTime > timeInterval) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    // Example: with a 5000 ms interval and a release 3000 ms ago, 3000 is not over
                    // 5000, so the check waits another full interval.
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };

    private ViewPagerAdapter adapter;
    private CycleViewPagerHandler handler;
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * After setData, infos refers to the same list as mInfos rather than a copy; the click
     * listener reads it.
     */
    private List<PicturesInfo> infos, mInfos = new ArrayList<PicturesInfo>();

    /**
     * Inflates a layout whose root is cast to ImageView, with no parent. It then starts an
     * asynchronous Glide load that shows the stub image while loading and the error image if
     * loading fails.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.pictures_auto_banner, null);

        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.pictures_auto_icon_stub)
                .crossFade()
                .error(R.mipmap.pictures_auto_icon_error)
                .into(imageView);

        return imageView;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts the autoplay again with a new handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pictures_viewpager, null);
        fragmentLayoutForVP = (FrameLayout) layout.findViewById(R.id.layout_viewpager_content);
        viewpagerSon = (ViewPager) layout.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) layout.findViewById(R.id.layout_viewpager_indicator);

        // A fresh handler for each view creation; its handleMessage drives autoplay.
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no pictures, neither branch moves the pager or reposts, so the loop ends
                // until setWheel posts again.
                if (msg.what == WHEEL && imgPictures.size() != 0) {
                    if (!isScrolling) {
                        int max = imgPictures.size();
                        // Example: 3 pictures give 5 items. From item 3, the last real page, next
                        // is 4: the trailing copy of the first picture, which onPageSelected maps
                        // to item 1.
                        int next = (currentPosition + 1) % max;
                        viewpagerSon.setCurrentItem(next, true);
                    }
                    releaseTime = System.currentTimeMillis();
                    // Removing pending posts first leaves a single runnable queued, even if
                    // setWheel posted one more.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, timeInterval);
                } else if (msg.what == WHEEL_WAIT && imgPictures.size() != 0) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, timeInterval);
                }
            }
        };

        // setWheel posts the first autoplay check, so it has to follow the handler creation above.
        setCycle(true);
        setWheel(true);
        setIndicatorCenter();
        return layout;
    }

    public void setData(ArrayList<String> list, int time, ImageCycViewListener listener) {
        // Starts at the first picture.
        setData(list, time, listener, 0);
    }

    /**
     * 设置布局显示的数据
     *
     * @param list     图片地址list
     * @param time     轮播间隔时间
     * @param listener 点击监听
     * @param index    初始显示位置
     */
    public void setData(ArrayList<String> list, int time, ImageCycViewListener listener, int index) {
        // Needs onCreateView to have run first, since it uses the inflated views and
        // getActivity(). A new call replaces the pictures of the last one.
        mInfos.clear();
        views.clear();
        // Example: URLs a, b, c become mInfos a, b, c and views c, a, b, c, a; content is only a
        // label holding the index.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                PicturesInfo info = new PicturesInfo();
                info.setUrl(list.get(i));
                info.setContent("图片-->" + i);
                mInfos.add(info);
            }
            // 首尾各多加一张用于无限滚动
            views.add(getImageView(getActivity(), mInfos.get(mInfos.size() - 1).getUrl()));
            for (int i = 0; i < mInfos.size(); i++) {
                views.add(getImageView(getActivity(), mInfos.get(i).getUrl()));
            }
            views.add(getImageView(getActivity(), mInfos.get(0).getUrl()));
        }

        setTime(time);
        this.mImageCycViewListener = listener;
        infos = mInfos;
        imgPictures.clear();

        // An empty list hides the whole banner. imgPictures is now empty, so the next autoplay
        // message ends the loop.
        if (views.size() == 0) {
            fragmentLayoutForVP.setVisibility(View.GONE);
            return;
        }
        for (ImageView aView : views) {
            imgPictures.add(aView);
        }
        IndicatorConfig(views);
        // A new adapter on every call; setAdapter below swaps out the old one.
        adapter = new ViewPagerAdapter();
        // Marks the first dot before the pager is positioned; later page selections move the mark.
        setIndicator(0);
        ViewPagerConfig(views, index);

    }

    private void ViewPagerConfig(List<ImageView> views, int index) {
        // Keeps up to three pages on each side attached to the container.
        viewpagerSon.setOffscreenPageLimit(3);
        viewpagerSon.setOnPageChangeListener(this);
        viewpagerSon.setAdapter(adapter);

        // The range is checked against views, which includes the two copies. In cycle mode the
        // index then skips the leading copy, e.g. index 0 becomes item 1.
        if (index < 0 || index >= views.size()) {
            index = 0;
        }
        if (isCycle) {
            index = index + 1;
        }
        viewpagerSon.setCurrentItem(index);
    }

    /**
     * 添加指示器
     *
     * @param views
     */
    private void IndicatorConfig(List<ImageView> views) {
        // Example: 5 views in cycle mode give 3 dots.
        int count = views.size();
        imgIndicators = new ImageView[count];
        if (isCycle) {
            imgIndicators = new ImageView[count - 2];
        }
        // Dropping the old dots keeps the row in step with the new picture count.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imgIndicators.length; i++) {
            // Each dot layout is inflated without a parent; its image_indicator child is what
            // setIndicator recolors.
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.pictures_auto_indicator, null);
            imgIndicators[i] = (ImageView) mView.findViewById(R.id.image_indicator);//获取每个指示图标
            indicatorLayout.addView(mView);
        }
    }

    /**
     * 设置指示器居中
     */
    public void setIndicatorCenter() {
        //设置底部指示器居中
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the dot row to the bottom center of its parent through RelativeLayout rules.
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Skipped when called before onCreateView has found the row.
        if (indicatorLayout != null) {
            indicatorLayout.setLayoutParams(lps);
        }
    }

    /**
     * 得到当前位置
     *
     * @return
     */
    public int getCurrentPosition() {
        // Returns the pager item index, so in cycle mode it is one above the real picture index.
        return currentPosition;
    }

    /**
     * 是否支持无限滚动
     *
     * @return
     */
    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 是否支持无限滚动
     *
     * @param isCycle
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * 是否开启自动轮播任务. 默认开启
     */
    public boolean isWheel() {
        return isWheel;
    }

    /**
     * 是否开启自动轮播任务. 默认开启
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Turning autoplay on or off also forces cycle mode on.
        isCycle = true;
        if (isWheel) {
            // Uses the handler made in onCreateView. Turning autoplay off removes nothing already
            // posted; the runnable sees isWheel false and stops.
            handler.postDelayed(runnable, timeInterval);
        }
    }

    /**
     * 设置轮播间隔时间
     *
     * @param time
     */
    public void setTime(int time) {
        // Takes effect at the next reschedule; a check already pending keeps its old delay.
        timeInterval = time;
    }

    /**
     * 刷新数据，当图片或者链接更新，需要重新设置数据时，可以调用
     */
    public void refreshData() {
        if (adapter != null) {
            // Since getItemPosition returns POSITION_NONE, every page is destroyed and
            // instantiated again.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏轮播布局
     */
    public void hide() {
        // Only hides the view; autoplay messages keep running.
        fragmentLayoutForVP.setVisibility(View.GONE);
    }

    /**
     * 布局中包含的滚动实际控件viewPager
     *
     * @return
     */
    public ViewPager getViewPager() {
        return viewpagerSon;
    }

    public interface ImageCycViewListener {
        /**
         * info is the real picture, and postion is the pager item index (real index + 1 in cycle
         * mode).
         */
        void onImageClick(PicturesInfo info, int postion, View imageView);
    }

    /**
     * Holds a context but adds no behavior; the anonymous subclass in onCreateView supplies
     * handleMessage.
     */
    public class CycleViewPagerHandler extends Handler {
        Context context;

        public CycleViewPagerHandler(Context context) {
            this.context = context;
        }

    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Includes the two copies in cycle mode.
            return imgPictures.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages reuse the prebuilt ImageViews instead of new ones, so destroyItem must have
            // detached a view before it is added again.
            ImageView image = imgPictures.get(position);
            if (mImageCycViewListener != null) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads currentPosition at click time, so in cycle mode item 2 gives
                        // infos.get(1).
                        mImageCycViewListener.onImageClick(infos.get(currentPosition - 1), currentPosition, v);
                    }
                });
            }
            container.addView(image);
            return image;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and rebuild all pages whenever notifyDataSetChanged is called.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // max is the index of the last item, the trailing copy in cycle mode.
        int max = imgPictures.size() - 1;
        currentPosition = position;
        if (isCycle) {
            // 首尾两张为辅助页，映射到对应的真实页
            if (position == 0) {
                // Example with 5 items: position 0 maps to 3 and position 4 maps to 1, so the dot
                // index becomes 2 or 0.
                currentPosition = max - 1;
            } else if (position == max) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }

        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once idle, the pager jumps without animation from a copy to its mapped real page.
            // This also restarts the autoplay clock.
            releaseTime = System.currentTimeMillis();
            viewpagerSon.setCurrentItem(currentPosition, false);
        }
        // Reached on settling as well as idle.
        isScrolling = false;
    }

    private void setIndicator(int selectItems) {
        // Clears every dot, then marks one; an index past the last dot leaves none marked.
        for (ImageView imgIndicator : imgIndicators) {
            imgIndicator.setBackgroundResource(R.drawable.icon_indicator_unselect);
        }
        if (imgIndicators.length > selectItems) {
            imgIndicators[selectItems].setBackgroundResource(R.drawable.icon_home_indicator_selected);
        }
    }

    /**
     * 轮播图片信息类
     */
    public static class PicturesInfo {
        /**
         * Fields default to empty strings and 0; setData fills in only url and content.
         */
        String id = "";
        String url = "";
        String content = "";
        String type = "";
        int res = 0;

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
