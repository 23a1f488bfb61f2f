/*
 * Shows one page of a three-page image guide. type picks the image, and only the last page reacts
 * to a tap by calling OnPageFinishListener. setType has to be called before the view is created,
 * because onCreateView reads type straight away.
 */
package com.wt.jwproject.mian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseFragment;

public class NavigationFragment extends BaseFragment {

    private ViewGroup view;

    private ImageView imageView;
    private ImageView imgStart;
    private int width;
    private int height;
    /**
     * 0, 1 or 2 choose the image. Any other value sets neither an image nor a click handler.
     */
    private int type;
    private OnPageFinishListener onPageFinishListener;

    public void setType(int type) {
        this.type = type;
    }


    /**
     * The listener is read only when the last page is tapped, so setting it after the view exists
     * still works.
     */
    public void setOnPageFinishListener(OnPageFinishListener onPageFinishListener) {
        this.onPageFinishListener = onPageFinishListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout here with no parent, instead of going through LayoutID, which
        // returns 0.
        view = (ViewGroup) inflater.inflate(R.layout.layout_navigation, null);
        initData();
        imageView = (ImageView) view.findViewById(R.id.img_navigation);
        initGif();
        getScreenSize();
        return view;
    }

    private void getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Stores the display size in pixels in width and height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

    }

    /**
     * 初始化引导页gif图
     */
    private void initGif() {
        switch (type) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.bg_loading_img1));
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.bg_loading_img2));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.bg_loading_img3));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap made before a listener is set does nothing.
                        if (onPageFinishListener != null) {
                            onPageFinishListener.onPageFinish();
                        }
                    }
                });

                break;
        }

    }

    @Override
    protected int LayoutID() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }


    /**
     * Called when the user taps the image on the last guide page.
     */
    public interface OnPageFinishListener {
        void onPageFinish();
    }

    @Override
    public void returnData(int page, Object data) {

    }
}
