/*
 * Wires GroupMsgActivity's views to its fields and clicks using ButterKnife helpers. The
 * constructor finds each required view by id under a root view, casts it to the field's type, and
 * stores it in the activity's package-private fields. Four rows get debouncing click listeners
 * that forward to target.onClick. unbind clears those fields and listeners, and may be called only
 * once.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.norbevo.baozhang.R;

public class GroupMsgActivity_ViewBinding implements Unbinder {
  private GroupMsgActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners.
   */
  private View fallbackView;
  private View rlGroupSwitchView;
  private View rlSwitchBlockGroupmsgView;
  private View rlBannedView;

  @UiThread
  public GroupMsgActivity_ViewBinding(GroupMsgActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set;
    // findRequiredView fails if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMsgActivity_ViewBinding(final GroupMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fallback, "field 'fallback' and method 'onClick'");
    target.fallback = Utils.castView(view, R.id.fallback, "field 'fallback'", RelativeLayout.class);
    fallbackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_switch, "field 'rlGroupSwitch' and method 'onClick'");
    target.rlGroupSwitch = Utils.castView(view, R.id.rl_group_switch, "field 'rlGroupSwitch'", RelativeLayout.class);
    rlGroupSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupSwitchBtn = Utils.findRequiredViewAsType(source, R.id.group_switch_btn, "field 'groupSwitchBtn'", EaseSwitchButton.class);
    target.toviewSwitchBtn = Utils.findRequiredViewAsType(source, R.id.toview_switch_btn, "field 'toviewSwitchBtn'", EaseSwitchButton.class);
    target.bannedSwitchBtn = Utils.findRequiredViewAsType(source, R.id.banned_switch_btn, "field 'bannedSwitchBtn'", EaseSwitchButton.class);
    target.tvGroupSwitch = Utils.findRequiredViewAsType(source, R.id.tv_group_switch, "field 'tvGroupSwitch'", TextView.class);
    target.tvToview = Utils.findRequiredViewAsType(source, R.id.tv_toview, "field 'tvToview'", TextView.class);
    target.tvBanned = Utils.findRequiredViewAsType(source, R.id.tv_banned, "field 'tvBanned'", TextView.class);
    // The block-messages and banned rows get click listeners only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_switch_block_groupmsg, "method 'onClick'");
    rlSwitchBlockGroupmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banned, "method 'onClick'");
    rlBannedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMsgActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, then every field and listener is dropped, so no view keeps a
    // reference back to the activity.
    this.target = null;

    target.fallback = null;
    target.rlGroupSwitch = null;
    target.title = null;
    target.groupSwitchBtn = null;
    target.toviewSwitchBtn = null;
    target.bannedSwitchBtn = null;
    target.tvGroupSwitch = null;
    target.tvToview = null;
    target.tvBanned = null;

    fallbackView.setOnClickListener(null);
    fallbackView = null;
    rlGroupSwitchView.setOnClickListener(null);
    rlGroupSwitchView = null;
    rlSwitchBlockGroupmsgView.setOnClickListener(null);
    rlSwitchBlockGroupmsgView = null;
    rlBannedView.setOnClickListener(null);
    rlBannedView = null;
  }
}
