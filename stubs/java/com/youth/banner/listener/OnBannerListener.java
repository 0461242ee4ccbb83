// Stand-in for the banner library (com.youth.banner.listener.OnBannerListener): reports a tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * position is the index of the tapped image in the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
