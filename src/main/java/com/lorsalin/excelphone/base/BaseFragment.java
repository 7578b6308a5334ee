/*
 * Each subclass gives a layout, initView for setup, onLazyLoad for its first load and openVideo
 * for opening the chosen item; startOpen and requestOpen decide whether an ad comes first. Bound
 * views are valid only between onCreateView and onDestroyView, where the binding is undone.
 */
package com.lorsalin.excelphone.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adsdk.Ads;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds the @BindView fields, then calls initView; onLazyLoad runs on the
 * first resume; the fields are cleared when the view is destroyed. The host is a BaseActivity,
 * which shows the loading view.
 */
public abstract class BaseFragment extends Fragment {
    private boolean loaded;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded lives with the fragment, not its view, so a rebuilt view does not load again;
        // show and hide leave the lifecycle alone, so a tab added hidden still resumes and loads.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void onLazyLoad();

    /** Opens what was last chosen. */
    protected abstract void openVideo();

    /** Opens at once. */
    protected void startOpen() {
        openVideo();
    }

    /** Opens after an ad; when there is none to show, it opens as when the ad fails to load. */
    protected void requestOpen() {
        Ads.load(getActivity(), () -> openVideo());
    }

    protected void showLoading(String tip) {
        ((BaseActivity) getActivity()).showLoading(tip);
    }

    protected void hideLoading() {
        ((BaseActivity) getActivity()).hideLoading();
    }
}
