/*
 * Options object for image requests that subclasses RequestOptions so that chained setters return
 * a GlideOptions. Most overrides forward to the superclass method of the same name and cast its
 * result, which throws ClassCastException if that result is not a GlideOptions. Three overrides
 * work differently: y goes through z with true, clone goes through d_5, and k changes field D on
 * this instance itself. GlideRequests uses applyFrom to turn plain options into this type.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unused", "NullableProblems"})
public final class GlideOptions extends RequestOptions implements Cloneable {
// Named wrapper around a, used by GlideRequests.s to turn plain options into a GlideOptions before
// they reach the superclass.
public GlideOptions applyFrom(com.bumptech.glide.request.BaseRequestOptions<?> options) { return (GlideOptions) super.a(options); }
@Override public com.bumptech.glide.request.BaseRequestOptions d_5() { return (GlideOptions) super.d_5(); }
@Override public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) { return (GlideOptions) super.a(options); }
@Override public com.bumptech.glide.request.BaseRequestOptions e(Class<?> value) { return (GlideOptions) super.e(value); }
@Override public com.bumptech.glide.request.BaseRequestOptions f(DiskCacheStrategy value) { return (GlideOptions) super.f(value); }
@Override public  com.bumptech.glide.request.BaseRequestOptions h(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy value) { return (GlideOptions) super.h(value); }
@Override public  com.bumptech.glide.request.BaseRequestOptions i(com.bumptech.glide.load.DecodeFormat value) { return (GlideOptions) super.i(value); }
@Override public  com.bumptech.glide.request.BaseRequestOptions v(Option option, Object value) { return (GlideOptions) super.v(option, value); }
@Override public  com.bumptech.glide.request.BaseRequestOptions w(Key value) { return (GlideOptions) super.w(value); }
@Override public  com.bumptech.glide.request.BaseRequestOptions x(boolean flag) { return (GlideOptions) super.x(flag); }
@Override public com.bumptech.glide.request.BaseRequestOptions q(int size) { return (GlideOptions) super.q(size); }
@Override public com.bumptech.glide.request.BaseRequestOptions r(Drawable drawable) { return (GlideOptions) super.r(drawable); }
@Override public com.bumptech.glide.request.BaseRequestOptions t(Priority priority) { return (GlideOptions) super.t(priority); }
// Passes true as the second argument of z instead of calling super.y, so y and z(strategy, true)
// behave alike here.
@Override public com.bumptech.glide.request.BaseRequestOptions y(com.bumptech.glide.load.Transformation strategy) { return (GlideOptions) z(strategy, true); }
@Override public  com.bumptech.glide.request.BaseRequestOptions p(int width, int height) { return (GlideOptions) super.p(width, height); }
@Override public  com.bumptech.glide.request.BaseRequestOptions C(boolean flag) { return (GlideOptions) super.C(flag); }
@Override public com.bumptech.glide.request.BaseRequestOptions b() { return (GlideOptions) super.b(); }
// Copies through d_5 rather than Object.clone, so clone and d_5 give the same result.
@Override public Object clone() throws CloneNotSupportedException { return (GlideOptions) super.d_5(); }
@Override public com.bumptech.glide.request.BaseRequestOptions m() { return (GlideOptions) super.m(); }
@Override public com.bumptech.glide.request.BaseRequestOptions l() { return (GlideOptions) super.l(); }
@Override public com.bumptech.glide.request.BaseRequestOptions n() { return (GlideOptions) super.n(); }
// Sets D on this same instance and returns it, with no call to the superclass and no copy.
@Override public com.bumptech.glide.request.BaseRequestOptions k() { D = true; return this; }

}
