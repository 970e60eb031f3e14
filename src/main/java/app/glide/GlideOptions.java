package app.glide;

import android.graphics.drawable.Drawable;

import g.d.a.h_2;
import g.d.a.o.f_2;
import g.d.a.o.g_2;
import g.d.a.o.m.k_2;
import g.d.a.s.e_2;

@SuppressWarnings({"unused", "NullableProblems"})
public final class GlideOptions extends e_2 implements Cloneable {
public GlideOptions applyFrom(g.d.a.s.a<?> options) { return (GlideOptions) super.a(options); }
@Override public g.d.a.s.a d_5() { return (GlideOptions) super.d_5(); }
@Override public g.d.a.s.a a(g.d.a.s.a options) { return (GlideOptions) super.a(options); }
@Override public g.d.a.s.a e(Class<?> value) { return (GlideOptions) super.e(value); }
@Override public g.d.a.s.a f(k_2 value) { return (GlideOptions) super.f(value); }
@Override public  g.d.a.s.a h(g.d.a.o.o.b.k_2 value) { return (GlideOptions) super.h(value); }
@Override public  g.d.a.s.a i(g.d.a.o.b_2 value) { return (GlideOptions) super.i(value); }
@Override public  g.d.a.s.a v(g_2 option, Object value) { return (GlideOptions) super.v(option, value); }
@Override public  g.d.a.s.a w(f_2 value) { return (GlideOptions) super.w(value); }
@Override public  g.d.a.s.a x(boolean flag) { return (GlideOptions) super.x(flag); }
@Override public g.d.a.s.a q(int size) { return (GlideOptions) super.q(size); }
@Override public g.d.a.s.a r(Drawable drawable) { return (GlideOptions) super.r(drawable); }
@Override public g.d.a.s.a t(h_2 priority) { return (GlideOptions) super.t(priority); }
// y calls z with true rather than super.y.
@Override public g.d.a.s.a y(g.d.a.o.k_2 strategy) { return (GlideOptions) z(strategy, true); }
@Override public  g.d.a.s.a p(int width, int height) { return (GlideOptions) super.p(width, height); }
@Override public  g.d.a.s.a C(boolean flag) { return (GlideOptions) super.C(flag); }
@Override public g.d.a.s.a b() { return (GlideOptions) super.b(); }
// clone delegates to d_5 instead of Object.clone.
@Override public Object clone() throws CloneNotSupportedException { return (GlideOptions) super.d_5(); }
@Override public g.d.a.s.a m() { return (GlideOptions) super.m(); }
@Override public g.d.a.s.a l() { return (GlideOptions) super.l(); }
@Override public g.d.a.s.a n() { return (GlideOptions) super.n(); }
// k sets D and returns this without calling the superclass.
@Override public g.d.a.s.a k() { D = true; return this; }

}
