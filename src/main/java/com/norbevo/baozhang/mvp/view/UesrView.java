/*
 * Extends BaseView with callbacks for an InfoByUserModel, a plain success and an uploaded image
 * URL String.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.InfoByUserModel;

public interface UesrView extends BaseView {
    void onInfoByUser(InfoByUserModel model);
    void onSuccess();
    void onUploadSuccess(String imgUrl);

}
