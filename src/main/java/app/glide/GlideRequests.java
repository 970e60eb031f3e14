package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import g.d.a.e_2;
import g.d.a.j_2;
import g.d.a.k_2;
import g.d.a.p.h_2;
import g.d.a.p.m_2;

@SuppressWarnings("unused")
public class GlideRequests extends k_2 {
public GlideRequests(e_2 glide, h_2 lifecycle, m_2 treeNode, Context context) { super(glide, lifecycle, treeNode, context); }
/**
 * Options that are not already GlideOptions are copied into a new GlideOptions first. super.s
 * therefore always gets a GlideOptions.
 */
@Override public void s(g.d.a.s.e_2 options) { if (options instanceof GlideOptions) { super.s(options); } else { super.s(new GlideOptions().applyFrom(options)); } }
/**
 * Every request is built as a GlideRequest, which the casts in j, k, n, o and p rely on.
 */
@Override public j_2 i(Class resourceClass) { return new GlideRequest<>(b, this, resourceClass, c); }
@Override public j_2 j() { return (GlideRequest) i(Bitmap.class).E_2(k_2.a_4); }
@Override public j_2 k() { return (GlideRequest) super.k(); }
@Override public j_2 n(Drawable drawable) { return (GlideRequest) k().L(drawable); }
@Override public j_2 o(Integer integer) { return (GlideRequest) k().M(integer); }
/**
 * The value returned by O is ignored; the request from k is returned.
 */
@Override public j_2 p(String string) { j_2 request = k(); request.O(string); return (GlideRequest) request; }

}
