/*
 * Most calls go straight to the wrapped mapper and return its answer unchanged. Views cross the
 * boundary inside IObjectWrapper: incoming wrappers are unwrapped and cast to View or HashMap, and
 * outgoing Views are wrapped only when present. Images are not passed through; each one is cast to
 * ImageData and its fields are copied into a new AdImageImpl. The video options and media content
 * getters always return null, and the video controller is reached through the mapper's controller.
 */
package ads.client;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Adapts a mediation NativeContentAdMapper to the AdContentBase interface, forwarding each call
 * and wrapping Views as IObjectWrapper handles.
 */
public final class NativeContentMapperWrapper extends AdContentBase {
    public NativeContentMapperWrapper(NativeContentAdMapper mapper) {
        this.nativeMapper = mapper;
    }

    public final NativeContentAdMapper nativeMapper;

    @Override
    public final String getHeadline() { return this.nativeMapper.getHeadline(); }

    @Override
    public final List getImages() {
        List<NativeAd.Image> images = this.nativeMapper.getImages();
        // A null list from the mapper yields null rather than an empty list, while an empty list
        // yields a new empty list.
        if (images != null) {
            ArrayList list = new ArrayList();
            for (NativeAd.Image image : images) {
                // Each image must really be an ImageData, or the cast throws ClassCastException.
                // Its drawable, uri, scale, size and flag are copied into a new AdImageImpl in
                // that order.
                list.add(new AdImageImpl(((ImageData) image).drawable, ((ImageData) image).uri, ((ImageData) image).scale, ((ImageData) image).size, ((ImageData) image).flag));
            }
            return list;
        }
        return null;
    }

    @Override
    public final String getBody() { return this.nativeMapper.getBody(); }

    @Override
    public final AdImage getLogo() {
        NativeAd.Image logo = this.nativeMapper.getLogo();
        // The logo follows the same rule as the images: null stays null, and otherwise it must be
        // an ImageData that is copied field by field.
        return logo != null ? new AdImageImpl(((ImageData) logo).drawable, ((ImageData) logo).uri, ((ImageData) logo).scale, ((ImageData) logo).size, ((ImageData) logo).flag) : null;
    }

    @Override
    public final String getAdvertiser() { return this.nativeMapper.getAdvertiser(); }

    @Override
    public final String getCallToAction() { return this.nativeMapper.getCallToAction(); }

    @Override
    public final Bundle getExtras() { return this.nativeMapper.getExtras(); }

    @Override
    public final void recordImpression() { this.nativeMapper.recordImpression(); }

    @Override
    public final void handleClick(IObjectWrapper wrapper) {
        // The wrapper must hold a View, because the unwrapped object is cast directly.
        this.nativeMapper.handleClick((View) ObjectWrapper.unwrap(wrapper));
    }

    @Override
    public final IObjectWrapper getAdChoicesContent() {
        View choicesContent = this.nativeMapper.getAdChoicesContent();
        // A missing AdChoices view is reported as null, not as a wrapper around null.
        if (choicesContent == null) {
            return null;
        }
        return ObjectWrapper.wrap(choicesContent);
    }

    @Override
    public final IObjectWrapper getMediaView() {
        // The media view comes from the mapper's zzacu and is wrapped only when non-null.
        View mediaView = this.nativeMapper.zzacu();
        if (mediaView == null) {
            return null;
        }
        return ObjectWrapper.wrap(mediaView);
    }

    @Override
    public final void trackView(IObjectWrapper wrapper) {
        this.nativeMapper.trackView((View) ObjectWrapper.unwrap(wrapper));
    }

    @Override
    public final void untrackView(IObjectWrapper wrapper) {
        this.nativeMapper.untrackView((View) ObjectWrapper.unwrap(wrapper));
    }

    @Override
    public final AdChoicesInfo getVideoOptions() {
        // No video options are exposed, whatever the mapper holds.
        return null;
    }

    @Override
    public final boolean getOverrideImpressionRecording() { return this.nativeMapper.getOverrideImpressionRecording(); }

    @Override
    public final boolean getOverrideClickHandling() { return this.nativeMapper.getOverrideClickHandling(); }

    @Override
    public final IObjectWrapper getMediaContent() {
        // Media content is never provided by this adapter.
        return null;
    }

    @Override
    public final VideoControllerApi getVideoController() {
        // getVideoController is called twice: once to test it for null, then again to reach its
        // inner controller through zzdu.
        if (this.nativeMapper.getVideoController() != null) {
            return this.nativeMapper.getVideoController().zzdu();
        }
        return null;
    }

    @Override
    public final void trackViews(IObjectWrapper primaryView, IObjectWrapper clickedViews, IObjectWrapper nonClickableViews) {
        // Both wrappers must hold HashMap instances, or these casts fail. The maps are handed on
        // unchanged together with the unwrapped primary view.
        HashMap clickedViewMap = (HashMap) ObjectWrapper.unwrap(clickedViews);
        HashMap nonClickableViewMap = (HashMap) ObjectWrapper.unwrap(nonClickableViews);
        this.nativeMapper.trackViews((View) ObjectWrapper.unwrap(primaryView), clickedViewMap, nonClickableViewMap);
    }
}
