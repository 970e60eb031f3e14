/*
 * Request builder that subclasses RequestBuilder with a type parameter and overrides its option
 * and source setters, so each returns a GlideRequest and chained calls keep the type. Most
 * overrides forward to the superclass and cast the result. The source setters N and O instead
 * write the model into field P, set T and return this. L does the same, then applies
 * RequestOptions.E(DiskCacheStrategy.NONE) through E_2. GlideRequests creates instances through i,
 * and d_5 makes copies through clone.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestListener;

import java.util.Objects;

public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
/**
 * The unchecked warning is suppressed because a raw Class is passed to the raw RequestBuilder
 * constructor; nothing ties it to TranscodeType.
 */
@SuppressWarnings("unchecked") public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) { super(glide, requestManager, transcodeClass, context); }
/**
 * Sends a through E_2 rather than super.a, so applying options under either name takes the same
 * path.
 */
@Override public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) { return (GlideRequest) super.E_2(options); }
@Override public com.bumptech.glide.request.BaseRequestOptions C(boolean flag) { return (GlideRequest) super.C(flag); }
/**
 * Returns this rather than the superclass result, so the chain stays on this request.
 */
@Override public RequestBuilder D(RequestListener listener) { super.D(listener); return this; }
@Override public RequestBuilder E_2(com.bumptech.glide.request.BaseRequestOptions requestOptions) { return (GlideRequest) super.E_2(requestOptions); }
/**
 * Same as D, except that field Q is set to null first.
 */
@Override public RequestBuilder K(RequestListener listener) { Q = null; super.D(listener); return this; }
/**
 * L stores the drawable as P and sets T. It then applies the options from Glide.E(a_4), so every
 * drawable load carries them.
 */
@Override public RequestBuilder L(Drawable drawable) { super.P = drawable; T = true; return (GlideRequest) E_2(com.bumptech.glide.request.RequestOptions.E(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)); }
@Override public RequestBuilder M(Integer integer) { return (GlideRequest) super.M(integer); }
/**
 * Like O, this stores the model in P, sets T and returns this without calling the superclass
 * setter.
 */
@Override public RequestBuilder N(Object obj) { super.P = obj; T = true; return this; }
@Override public RequestBuilder O(String string) { super.P = string; T = true; return this; }
@Override public RequestBuilder Q(RequestBuilder requestBuilder) { super.R = requestBuilder; return this; }
/**
 * A null argument throws NullPointerException with the given message before any field changes;
 * otherwise O takes the options and S is cleared.
 */
@Override public RequestBuilder R(TransitionOptions options) { Objects.requireNonNull(options, "Argument must not be null"); O = options; S = false; return this; }
@Override public GlideRequest<TranscodeType> clone() { return (GlideRequest<TranscodeType>) super.clone(); }
/**
 * Routed through clone, so copying via d_5 yields a GlideRequest copy of this builder.
 */
@Override public com.bumptech.glide.request.BaseRequestOptions d_5() { return clone(); }
@Override public com.bumptech.glide.request.BaseRequestOptions e(Class aClass) { return (GlideRequest) super.e(aClass); }
@Override public com.bumptech.glide.request.BaseRequestOptions f(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) { return (GlideRequest) super.f(diskCacheStrategy); }
@Override public  com.bumptech.glide.request.BaseRequestOptions h(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) { return (GlideRequest) super.h(downsampleStrategy); }
@Override public com.bumptech.glide.request.BaseRequestOptions l() { return (GlideRequest) super.l(); }
@Override public com.bumptech.glide.request.BaseRequestOptions m() { return (GlideRequest) super.m(); }
@Override public com.bumptech.glide.request.BaseRequestOptions n() { return (GlideRequest) super.n(); }
@Override public com.bumptech.glide.request.BaseRequestOptions c() { return (GlideRequest) super.c(); }
@Override public  com.bumptech.glide.request.BaseRequestOptions p(int width, int height) { return (GlideRequest) super.p(width, height); }
@Override public com.bumptech.glide.request.BaseRequestOptions q(int value) { return (GlideRequest) super.q(value); }
@Override public com.bumptech.glide.request.BaseRequestOptions r(Drawable drawable) { return (GlideRequest) super.r(drawable); }
@Override public com.bumptech.glide.request.BaseRequestOptions t(Priority priority) { return (GlideRequest) super.t(priority); }
@Override public com.bumptech.glide.request.BaseRequestOptions v(Option option, Object value) { return (GlideRequest) super.v(option, value); }
@Override public com.bumptech.glide.request.BaseRequestOptions w(Key value) { return (GlideRequest) super.w(value); }
@Override public com.bumptech.glide.request.BaseRequestOptions x(boolean value) { return (GlideRequest) super.x(value); }
/**
 * Calls z with true rather than super.y, matching GlideOptions.y.
 */
@Override public com.bumptech.glide.request.BaseRequestOptions y(com.bumptech.glide.load.Transformation value) { return (GlideRequest) z(value, true); }

}
