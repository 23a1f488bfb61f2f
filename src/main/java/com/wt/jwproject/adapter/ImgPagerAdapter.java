/*
 * Builds one zoomable PhotoView page per image URL, and any tap on the page, on or beside the
 * photo, dismisses the owning dialog. Each page view is added to the container and also returned
 * as the page key. isViewFromObject compares that key by identity, and destroyItem removes it
 * again. While building a page, the adapter reports its 1-based number through the getPosition
 * callback.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.wt.jwproject.R;
import com.wt.jwproject.view.ImgDialog;

import java.util.List;

/**
 * Pager adapter for the images shown in an ImgDialog.
 */
public class ImgPagerAdapter extends PagerAdapter {
    List<String> imgList;
    private getPosition getPosition;
    Context context;
    ImgDialog dialog ;
    public ImgPagerAdapter(Context context, List<String> imgList,ImgDialog dialog) {
        this.imgList = imgList;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = View.inflate(context, R.layout.item_imgview, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dialog.dismiss();
            }
        });
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                dialog.dismiss();
            }
        });

        // Position 0 is reported as 1. ViewPager also builds neighbouring pages ahead of display,
        // so this number belongs to the page just created. The callback must be set beforehand,
        // because it is called without a null check.
        getPosition.getIndex(position+1);
        Glide.with(context).load(imgList.get(position)).into(photoView);
        container.addView(view);
        return view;
    }
    public void setGetPosition(getPosition getPosition) {
        this.getPosition = getPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    public interface getPosition {
        void getIndex(int position);
    }
}
