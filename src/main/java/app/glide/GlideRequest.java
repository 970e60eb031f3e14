package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import g.d.a.e_2;
import g.d.a.h_2;
import g.d.a.j_2;
import g.d.a.k_2;
import g.d.a.l_2;
import g.d.a.o.f_2;
import g.d.a.o.g_2;
import g.d.a.s.d_2;

import java.util.Objects;

/**
 * Every override casts back to GlideRequest so chained calls keep this type. The request-creation
 * methods in GlideRequests depend on that.
 */
public class GlideRequest<TranscodeType> extends j_2 implements Cloneable {
@SuppressWarnings("unchecked") public GlideRequest(e_2 glide, k_2 requestManager, Class transcodeClass, Context context) { super(glide, requestManager, transcodeClass, context); }
/**
 * a goes through E_2, not super.a.
 */
@Override public g.d.a.s.a a(g.d.a.s.a options) { return (GlideRequest) super.E_2(options); }
@Override public g.d.a.s.a C(boolean flag) { return (GlideRequest) super.C(flag); }
@Override public j_2 D(d_2 listener) { super.D(listener); return this; }
@Override public j_2 E_2(g.d.a.s.a requestOptions) { return (GlideRequest) super.E_2(requestOptions); }
/**
 * K clears Q before passing the listener to super.D. D alone leaves Q as it is.
 */
@Override public j_2 K(d_2 listener) { Q = null; super.D(listener); return this; }
/**
 * L stores the drawable as P and sets T. It then applies the options from e_2.E(a_4), so every
 * drawable load carries them.
 */
@Override public j_2 L(Drawable drawable) { super.P = drawable; T = true; return (GlideRequest) E_2(g.d.a.s.e_2.E(g.d.a.o.m.k_2.a_4)); }
@Override public j_2 M(Integer integer) { return (GlideRequest) super.M(integer); }
/**
 * N and O set P and T like L does, but apply no extra options.
 */
@Override public j_2 N(Object obj) { super.P = obj; T = true; return this; }
@Override public j_2 O(String string) { super.P = string; T = true; return this; }
@Override public j_2 Q(j_2 requestBuilder) { super.R = requestBuilder; return this; }
/**
 * A null argument throws NullPointerException before O or S is touched.
 */
@Override public j_2 R(l_2 options) { Objects.requireNonNull(options, "Argument must not be null"); O = options; S = false; return this; }
@Override public GlideRequest<TranscodeType> clone() { return (GlideRequest<TranscodeType>) super.clone(); }
/**
 * d_5 returns the same copy as clone(), so both copy paths give the same result.
 */
@Override public g.d.a.s.a d_5() { return clone(); }
@Override public g.d.a.s.a e(Class aClass) { return (GlideRequest) super.e(aClass); }
@Override public g.d.a.s.a f(g.d.a.o.m.k_2 diskCacheStrategy) { return (GlideRequest) super.f(diskCacheStrategy); }
@Override public  g.d.a.s.a h(g.d.a.o.o.b.k_2 downsampleStrategy) { return (GlideRequest) super.h(downsampleStrategy); }
@Override public g.d.a.s.a l() { return (GlideRequest) super.l(); }
@Override public g.d.a.s.a m() { return (GlideRequest) super.m(); }
@Override public g.d.a.s.a n() { return (GlideRequest) super.n(); }
@Override public g.d.a.s.a c() { return (GlideRequest) super.c(); }
@Override public  g.d.a.s.a p(int width, int height) { return (GlideRequest) super.p(width, height); }
@Override public g.d.a.s.a q(int value) { return (GlideRequest) super.q(value); }
@Override public g.d.a.s.a r(Drawable drawable) { return (GlideRequest) super.r(drawable); }
@Override public g.d.a.s.a t(h_2 priority) { return (GlideRequest) super.t(priority); }
@Override public g.d.a.s.a v(g_2 option, Object value) { return (GlideRequest) super.v(option, value); }
@Override public g.d.a.s.a w(f_2 value) { return (GlideRequest) super.w(value); }
@Override public g.d.a.s.a x(boolean value) { return (GlideRequest) super.x(value); }
@Override public g.d.a.s.a y(g.d.a.o.k_2 value) { return (GlideRequest) z(value, true); }

}
