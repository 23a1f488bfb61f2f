package com.wt.jwproject.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wt.jwproject.AllView;

/**
 * Base of the app's fragments: inflates LayoutID(), then calls initView(view) and initData().
 */
public abstract class BaseFragment extends Fragment implements AllView {

    protected abstract int LayoutID();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutID(), container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void showShortToast(String msg) {
        // Replies can arrive after the fragment has left its activity, and may carry no Msg.
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setStatusBarColor(int colorRes, boolean darkIcons) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarColor(colorRes, darkIcons);
        }
    }
}
