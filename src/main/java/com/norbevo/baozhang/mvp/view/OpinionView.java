/*
 * Declares no members of its own beyond those inherited from BaseView.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;

public interface OpinionView extends BaseView {
}
