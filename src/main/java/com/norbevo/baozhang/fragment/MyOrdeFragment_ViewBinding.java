/*
 * Connects MyOrdeFragment's mytab and mViewPager fields to views found by id in source, failing
 * when a view is missing or of the wrong type; unbind clears both fields once.
 */
package com.norbevo.baozhang.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbevo.baozhang.R;

public class MyOrdeFragment_ViewBinding implements Unbinder {
  private MyOrdeFragment target;

  public MyOrdeFragment_ViewBinding(MyOrdeFragment target, View source) {
    this.target = target;

    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrdeFragment target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytab = null;
    target.mViewPager = null;
  }
}
