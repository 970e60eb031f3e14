/*
 * RequestManager subclass whose factory method i builds GlideRequest objects and whose option
 * setter s passes only GlideOptions to the superclass. The load helpers n, o and p start from k
 * and then set the source.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {
public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) { super(glide, lifecycle, treeNode, context); }
/**
 * Options that are already GlideOptions pass through unchanged; any others are copied into a new
 * GlideOptions via applyFrom first.
 */
@Override public void s(com.bumptech.glide.request.RequestOptions options) { if (options instanceof GlideOptions) { super.s(options); } else { super.s(new GlideOptions().applyFrom(options)); } }
@Override public RequestBuilder i(Class resourceClass) { return new GlideRequest<>(b, this, resourceClass, c); }
@Override public RequestBuilder j() { return (GlideRequest) i(Bitmap.class).E_2(RequestManager.a_4); }
@Override public RequestBuilder k() { return (GlideRequest) super.k(); }
@Override public RequestBuilder n(Drawable drawable) { return (GlideRequest) k().L(drawable); }
@Override public RequestBuilder o(Integer integer) { return (GlideRequest) k().M(integer); }
/**
 * The return value of O is ignored; the builder from k is returned after O has stored the string
 * in it.
 */
@Override public RequestBuilder p(String string) { RequestBuilder request = k(); request.O(string); return (GlideRequest) request; }

}
