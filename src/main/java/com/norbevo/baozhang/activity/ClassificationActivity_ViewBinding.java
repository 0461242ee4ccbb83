/*
 * Binds ClassificationActivity's views. The constructor looks up each required view under a root
 * view, assigns it to the activity's fields and routes fallback clicks through a debouncing
 * listener to onClick; unbind clears all of that once.
 */
package com.norbevo.baozhang.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbevo.baozhang.R;

public class ClassificationActivity_ViewBinding implements Unbinder {
    private ClassificationActivity target;

    private View fallbackView;

    @UiThread
    public ClassificationActivity_ViewBinding(ClassificationActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationActivity_ViewBinding(ClassificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.fallback, "field 'fallback' and method 'onClick'");
        target.fallback = Utils.castView(view, R.id.fallback, "field 'fallback'", RelativeLayout.class);
        // Kept so that unbind can detach the listener after the activity's field has been cleared.
        fallbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rvMuen = Utils.findRequiredViewAsType(source, R.id.rv_muen, "field 'rvMuen'", RecyclerView.class);
        target.rvMuenItem = Utils.findRequiredViewAsType(source, R.id.rv_muen_item, "field 'rvMuenItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassificationActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fallback = null;
        target.title = null;
        target.rvMuen = null;
        target.rvMuenItem = null;

        fallbackView.setOnClickListener(null);
        fallbackView = null;
    }
}
