/*
 * Static helpers each wrap one platform call: they cast an Object to an ad-services topics type,
 * create builders for measurement requests or WebView tracing config, return the TopicsManager
 * class, or forward styleable attribute data to a ViewPager2. No state is shared, so calls may
 * come in any order; the four no-argument void methods do nothing.
 */
package androidx.tracing;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** Outlined calls to newer platform APIs. */
public final class Trace$$ExternalSyntheticApiModelOutline0 {

    /**
     * Empty body; calling it has no effect.
     */
    public static void m_8() {
    }

    public static void m$1_2() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }

    /**
     * Passes all six arguments unchanged to the receiver's View method; a null receiver throws
     * NullPointerException.
     */
    public static void m(
            ViewPager2 receiver,
            Context context,
            int[] styleableAttrs,
            AttributeSet attrs,
            TypedArray array,
            int defStyleAttr,
            int defStyleRes) {
        receiver.saveAttributeDataForStyleable(
                context, styleableAttrs, attrs, array, defStyleAttr, defStyleRes);
    }

    public static Class m$1() {
        return TopicsManager.class;
    }

    /**
     * A null argument returns null, and any non-Topic object throws ClassCastException.
     */
    public static Topic m_5(Object object) {
        return (Topic) object;
    }

    /**
     * Same cast rule as above: null passes through, other types throw.
     */
    public static GetTopicsResponse m(Object object) {
        return (GetTopicsResponse) object;
    }

    /**
     * Each call returns a fresh builder; the caller sets fields and calls build.
     */
    public static GetTopicsRequest.Builder m_4() {
        return new GetTopicsRequest.Builder();
    }

    public static TopicsManager m_6(Object object) {
        return (TopicsManager) object;
    }

    public static TracingConfig.Builder m_7() {
        return new TracingConfig.Builder();
    }

    /**
     * The raw List means element types are not checked at compile time.
     */
    public static WebTriggerRegistrationRequest.Builder m_3(
            List webTriggerParamsList, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(webTriggerParamsList, destination);
    }

    public static WebTriggerParams.Builder m_2(Uri registrationUri) {
        return new WebTriggerParams.Builder(registrationUri);
    }

    /**
     * The overloads of m are told apart only by their parameter lists.
     */
    public static WebSourceRegistrationRequest.Builder m(
            List webSourceParamsList, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(webSourceParamsList, topOriginUri);
    }

    public static WebSourceParams.Builder m(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }

    public static DeletionRequest.Builder m() {
        return new DeletionRequest.Builder();
    }
}
