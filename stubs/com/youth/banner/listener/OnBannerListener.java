// Stands in for youth Banner 1.4's OnBannerListener (not served): told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
