/*
 * Base of every screen: onCreate sets the layout, binds and calls initViews in that order, and the
 * class adds one loading dialog at a time, a short snackbar and a back-key hook.
 */
package com.lorsalin.excelphone.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout of getLayoutId, binds the @BindView fields through the screen's _ViewBinding
 * class, then calls initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, which looks up views in it, and
        // initViews runs last so the bound fields are ready.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void showLoading(String tip) {
        // Dismisses any earlier dialog first, so at most one loading dialog shows.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Does nothing before the first showLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** What the back key does; screens that need another first step override it. */
    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
