/*
 * Shows three coloured text pages in a ViewPager on first launch and goes straight to
 * LoginActivity on later launches. A preference flag, set by tapping the last page, decides which
 * path runs. Pages are plain TextViews built in instantiateItem and removed in destroyItem. No
 * presenter is used.
 */
package com.norbevo.baozhang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.utils.Constant;

/**
 * 启动页：首次打开展示引导页，之后直接进入登录
 */
public class WelcomeGuideActivity extends BaseActivity {
    private static final String[] PAGES = {"保账商城\n品质好物 放心购", "保账钱包\n红包转账 安全便捷", "好友聊天\n点击进入"};
    /**
     * Indexed in step with PAGES, so both arrays must keep the same length.
     */
    private static final int[] COLORS = {Color.parseColor("#FF604D"), Color.parseColor("#06A0FF"), Color.parseColor("#2BAE66")};
    /**
     * Has no binding annotation here and must be assigned before initData reaches setAdapter.
     */
    ViewPager vp;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initData() {
        SharedPreferences sp = getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
        // The default false means a fresh install shows the guide.
        if (sp.getBoolean(Constant.FIRST_OPEN, false)) {
            enter();
            return;
        }
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, so a plain identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(WelcomeGuideActivity.this);
                page.setText(PAGES[position]);
                page.setTextSize(26);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                // Only the last page ends the guide; the earlier pages are just swiped past.
                if (position == PAGES.length - 1) {
                    page.setOnClickListener(v -> {
                        // The flag is saved before leaving, so later launches skip the guide.
                        sp.edit().putBoolean(Constant.FIRST_OPEN, true).apply();
                        enter();
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void enter() {
        startActivity(LoginActivity.class);
        // Finishing removes this screen, so pressing back on the login screen does not return to
        // the guide.
        finish();
    }
}
