/* Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): only the members the app and ads.client call; no ad is ever fetched or shown, and a load ends with "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ads.client.AdListenerDelegate;
import ads.client.AdViewController;

/**
 * Banner view; hands its ad unit, size, requests and listener on to {@link AdViewController}.
 */
public class AdView extends ViewGroup {
    private final AdViewController controller;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new AdViewController(this, attrs, false);
    }

    public void setAdUnitId(String adUnitId) {
        controller.setAdUnitId(adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        controller.setAdSizes(adSize);
    }

    public void loadAd(AdRequest adRequest) {
        controller.loadAd(adRequest.getInternalRequest());
    }

    /** Null removes the listener. */
    public void setAdListener(AdListener adListener) {
        controller.adListener = adListener;
        controller.setAdListener(adListener == null ? null : new AdListenerDelegate(adListener));
    }

    public void destroy() {
        controller.destroy();
    }

    /** As large as its largest child, within the given limits. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Children are centred. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childLeft = (right - left - child.getMeasuredWidth()) / 2;
                int childTop = (bottom - top - child.getMeasuredHeight()) / 2;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }
}
