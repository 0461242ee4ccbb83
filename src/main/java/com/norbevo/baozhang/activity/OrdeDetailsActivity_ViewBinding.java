/*
 * Binds OrdeDetailsActivity's views to its fields and routes clicks on three of them to its
 * onClick; unbind undoes all of it. The constructor finds each id in the source view, casts it to
 * the field's type and stores it in the target. The three clickable views are also kept in fields
 * so unbind can detach their listeners. unbind clears the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.norbevo.baozhang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.baozhang.R;

public class OrdeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrdeDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the fallback view.
   */
  private View view2131296579;

  /**
   * Kept only so unbind can remove the listener from the tv_immediate_payment view.
   */
  private View view2131297398;

  /**
   * Kept only so unbind can remove the listener from the tv_cancel_order view.
   */
  private View view2131297312;

  @UiThread
  public OrdeDetailsActivity_ViewBinding(OrdeDetailsActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdeDetailsActivity_ViewBinding(final OrdeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names this field and method in the message.
    view = Utils.findRequiredView(source, R.id.fallback, "field 'fallback' and method 'onClick'");
    target.fallback = Utils.castView(view, R.id.fallback, "field 'fallback'", RelativeLayout.class);
    view2131296579 = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderClock = Utils.findRequiredViewAsType(source, R.id.tv_order_clock, "field 'tvOrderClock'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.tvNameNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tvNameNumber'", TextView.class);
    target.tlOrderAddress = Utils.findRequiredViewAsType(source, R.id.tl_order_address, "field 'tlOrderAddress'", RelativeLayout.class);
    target.tlOrderLogistics = Utils.findRequiredViewAsType(source, R.id.tl_order_logistics, "field 'tlOrderLogistics'", RelativeLayout.class);
    target.ivOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_ic_arrow, "field 'ivOrderArrow'", ImageView.class);
    target.rvGuessYou = Utils.findRequiredViewAsType(source, R.id.rv_guess_you, "field 'rvGuessYou'", RecyclerView.class);
    target.tvGoodsSum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceLook = Utils.findRequiredViewAsType(source, R.id.tv_invoice_look, "field 'tvInvoiceLook'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvOrdeNumber = Utils.findRequiredViewAsType(source, R.id.tv_orde_number, "field 'tvOrdeNumber'", TextView.class);
    target.tvOrdeNumberCopy = Utils.findRequiredViewAsType(source, R.id.tv_orde_number_copy, "field 'tvOrdeNumberCopy'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvWith = Utils.findRequiredViewAsType(source, R.id.tv_with, "field 'tvWith'", TextView.class);
    target.tvWithAmount = Utils.findRequiredViewAsType(source, R.id.tv_with_amount, "field 'tvWithAmount'", TextView.class);
    // The payment button follows the same pattern as fallback: cast into its field, kept for
    // unbind and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_immediate_payment, "field 'tvImmediatePayment' and method 'onClick'");
    target.tvImmediatePayment = Utils.castView(view, R.id.tv_immediate_payment, "field 'tvImmediatePayment'", TextView.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orde_status, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdeDetailsActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, so views are not kept alive through its
    // fields after unbinding.
    target.fallback = null;
    target.title = null;
    target.tvOrderClock = null;
    target.tvRemainingTime = null;
    target.tvNameNumber = null;
    target.tlOrderAddress = null;
    target.tlOrderLogistics = null;
    target.ivOrderArrow = null;
    target.rvGuessYou = null;
    target.tvGoodsSum = null;
    target.tvFreight = null;
    target.tvCoupons = null;
    target.tvCurrency = null;
    target.tvInvoiceType = null;
    target.tvInvoiceLook = null;
    target.tvInvoiceContent = null;
    target.tvOrdeNumber = null;
    target.tvOrdeNumberCopy = null;
    target.tvSubmitTime = null;
    target.tvAddress = null;
    target.tvWith = null;
    target.tvWithAmount = null;
    target.tvImmediatePayment = null;
    target.tvCancelOrder = null;
    target.tvOrderStatus = null;

    // Removing the listeners is needed because each anonymous listener holds a reference to the
    // activity.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
  }
}
