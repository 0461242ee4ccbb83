/*
 * Binds the RPTransferActivity layout's views to the activity's fields and sends clicks on three
 * views to its onClick method, using ButterKnife's Unbinder contract. The two-argument constructor
 * looks up each required view by id, casts it to the field's type and assigns it. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind then clears the
 * activity's fields and those listeners, and it can succeed only once for each binding.
 */
package com.norbevo.baozhang.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.baozhang.R;

public class RPTransferActivity_ViewBinding implements Unbinder {
    private RPTransferActivity target;
    /**
     * Each of these three views is stored in the constructor only so unbind can later remove its
     * click listener.
     */
    private View view2131296579;
    private View view2131297415;
    private View view2131296848;

    public RPTransferActivity_ViewBinding(RPTransferActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RPTransferActivity_ViewBinding(final RPTransferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fallback, "field 'fallback' and method 'onClick'");
        target.fallback = Utils.castView(view, R.id.fallback, "field 'fallback'", RelativeLayout.class);
        view2131296579 = view;
        // Each debounced listener forwards to the same target.onClick, which must tell the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
        target.etTransferMoney = Utils.findRequiredViewAsType(source, R.id.et_transfer_money, "field 'etTransferMoney'", EditText.class);
        target.llTransferCaption = Utils.findRequiredViewAsType(source, R.id.ll_transfer_caption, "field 'llTransferCaption'", LinearLayout.class);
        // tv_login is bound only for its click and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_instructions, "method 'onClick'");
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RPTransferActivity target = this.target;
        // Because target is set to null just below, a second unbind call fails here instead of
        // dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fallback = null;
        target.title = null;
        target.tvTransferMoney = null;
        target.tvInstructions = null;
        target.etTransferMoney = null;
        target.llTransferCaption = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // stored view is released.
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
    }
}
