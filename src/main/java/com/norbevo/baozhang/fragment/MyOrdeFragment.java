/*
 * Shows orders in six tabs, one StateFragment per order state, in a ViewPager linked to a
 * TabLayout. newInstance stores the tab to open under Constant.ALL_STATE. initData reads it back,
 * builds titles and pages in matching order, attaches the adapter and tabs, and then selects that
 * tab. mytab and mViewPager are assigned by MyOrdeFragment_ViewBinding.
 */
package com.norbevo.baozhang.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.utils.Constant;

import java.util.ArrayList;
import java.util.List;


public class MyOrdeFragment extends BaseFragment {
    /**
     * Keeping type in the arguments bundle lets it survive fragment recreation, since Android
     * restores the arguments of a recreated fragment.
     */
    public static MyOrdeFragment newInstance(int type) {
        MyOrdeFragment fragment = new MyOrdeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.ALL_STATE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    TabLayout mytab;
    ViewPager mViewPager;
    List<String> mTitle;
    List<Fragment> mFragment;
    int type;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_orde;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // getArguments is non-null only when the fragment was built through newInstance; type is
        // used as a tab index from 0 to 5.
        type = getArguments().getInt(Constant.ALL_STATE);
        mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("待付款");
        mTitle.add("待发货");
        mTitle.add("待收货");
        mTitle.add("已完成");
        mTitle.add("已取消");

        // Pages must stay in the same order as mTitle, since both lists are read with the same
        // position.
        mFragment = new ArrayList<>();
        mFragment.add(StateFragment.newInstance(Constant.ALL_ORDE));
        mFragment.add(StateFragment.newInstance(Constant.STAY_ORDE));
        mFragment.add(StateFragment.newInstance(Constant.STAY_GOODS_ORDE));
        mFragment.add(StateFragment.newInstance("2"));
        mFragment.add(StateFragment.newInstance(Constant.COMPLETE_ORDE));
        mFragment.add(StateFragment.newInstance(Constant.CANAEL_ORDE));

        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        mytab.setupWithViewPager(mViewPager);

        // Selecting after setupWithViewPager keeps the tab strip and the shown page in step.
        mViewPager.setCurrentItem(type);
    }
}
