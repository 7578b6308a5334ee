/*
 * Builds the start screen: six buttons that open other screens, and two tab fragments in one
 * container, switched by showing one and hiding the other so each keeps its view and state. Both
 * fragments are added once in initViews, the second hidden, before the tab listener is set.
 */
package com.lorsalin.excelphone.activty;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.base.BaseActivity;
import com.lorsalin.excelphone.fragment.RecommendFragment;
import com.lorsalin.excelphone.fragment.VideoCourseFragment;

/** The start: the recommend and teaching tabs, and an entry to each other screen. */
public class MainActivity extends BaseActivity {
    /**
     * Index 0 is the first tab added in initViews and 1 the second, so tab positions index this
     * array directly.
     */
    private final Fragment[] tabs = {new RecommendFragment(), new VideoCourseFragment()};

    private void showTab(int position) {
        // Works only for two tabs: position 1 shows tabs[1] and hides tabs[1 - 1], which is
        // tabs[0].
        getSupportFragmentManager().beginTransaction().show(tabs[position]).hide(tabs[1 - position]).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_ui;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.muban).setOnClickListener(view -> MubanListActivity.start(this, "财务模板", "1"));
        findViewById(R.id.excel).setOnClickListener(view -> startActivity(new Intent(this, MyExcelActivity.class)));
        findViewById(R.id.table).setOnClickListener(view -> startActivity(new Intent(this, MyTableActivity.class)));
        // PrivacyActivity gets 0, 1 or 2 from the privacy, agreement and vip buttons in turn.
        findViewById(R.id.privacy).setOnClickListener(view -> PrivacyActivity.start(this, 0));
        findViewById(R.id.agreement).setOnClickListener(view -> PrivacyActivity.start(this, 1));
        findViewById(R.id.vip).setOnClickListener(view -> PrivacyActivity.start(this, 2));

        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, tabs[0]).add(R.id.content, tabs[1]).hide(tabs[1]).commit();
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("教学"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
