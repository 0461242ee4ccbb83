// Stand-in for the citypicker library (com.lljjcoder): what CityPickerView reports when its
// dialog is confirmed or cancelled.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** city and district are null when the picker's wheel type leaves them out. */
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
