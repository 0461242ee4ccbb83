/*
 * Extends BaseView with callbacks that hand over a HariZhangInfo and a saveGuaranteeInfo from the
 * redpacket bean package.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.redpacket.bean.HariZhangInfo;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;

public interface RPHariZhangView extends BaseView{
    void onHariZhang(HariZhangInfo hariZhangInfo);
    void onSaveGuaranteeInfo(saveGuaranteeInfo saveGuaranteeInfo);
}
