package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class u extends aj
{
  private Context c;
  private e b;
  private static u g_2;
  private final Map<String, ai> e = new HashMap<>();
  private boolean a_4;
  private y f_3;
  private volatile Boolean d = Boolean.valueOf(false);

  private u(Context context, e dispatcher)
  {
    if (context == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    this.c = context.getApplicationContext();
    this.b = dispatcher;
    f.a(this.c);
    ad.a(this.c);
    g.a(this.c);
    this.f_3 = new i();
  }

  protected u(Context context)
  {
    this(context, s.a(context));
  }

  public static u a(Context context)
  {
    synchronized (u.class) {
      if (g_2 == null) {
        g_2 = new u(context);
      }
      return g_2;
    }
  }

  static u a() {
    synchronized (u.class) {
      return g_2;
    }
  }

  public void a(boolean dryRun) {
    t.a().a(t.a.SET_DRY_RUN);
    this.a_4 = dryRun;
  }

  public boolean b() {
    t.a().a(t.a.GET_DRY_RUN);
    return this.a_4;
  }

  @Override
  void a(Map<String, String> params) {
    synchronized (this) {
      if (params == null) {
        throw new IllegalArgumentException("hit cannot be null");
      }
      ak.a(params, "&ul", ak.a(Locale.getDefault()));
      ak.a(params, "&sr", ad.a().a("&sr"));

      params.put("&_u", t.a().c());
      t.a().b();
      this.b.a(params);
    }
  }

  public boolean c()
  {
    t.a().a(t.a.GET_APP_OPT_OUT);
    return this.d;
  }

  public y d() {
    return this.f_3;
  }
}
