/*
 * A lazily created process-wide singleton that adds &ul, &sr and &_u entries to each hit map
 * before handing it to its dispatcher.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class u extends aj
{
  private Context context;
  private e dispatcher;
  private static u instance;
  private final Map<String, ai> trackers = new HashMap<>();
  private boolean dryRun;
  private y logger;
  private volatile Boolean appOptOut = Boolean.valueOf(false);

  private u(Context context, e dispatcher)
  {
    if (context == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    // Keeps only the application context, not the caller's Context.
    this.context = context.getApplicationContext();
    this.dispatcher = dispatcher;
    f.a(this.context);
    ad.a(this.context);
    g.a(this.context);
    this.logger = new i();
  }

  protected u(Context context)
  {
    this(context, s.a(context));
  }

  public static u a(Context context)
  {
    synchronized (u.class) {
      // Contexts passed after the first call are ignored; the same instance comes back.
      if (instance == null) {
        instance = new u(context);
      }
      return instance;
    }
  }

  /**
   * Returns null until a(Context) has run.
   */
  static u a() {
    synchronized (u.class) {
      return instance;
    }
  }

  public void a(boolean dryRun) {
    t.a().a(t.a.SET_DRY_RUN);
    this.dryRun = dryRun;
  }

  public boolean b() {
    t.a().a(t.a.GET_DRY_RUN);
    return this.dryRun;
  }

  @Override
  void a(Map<String, String> params) {
    synchronized (this) {
      if (params == null) {
        throw new IllegalArgumentException("hit cannot be null");
      }
      // The caller's map is changed in place. &_u is read from t.a().c() before t.a().b() runs and
      // is put unconditionally.
      ak.a(params, "&ul", ak.a(Locale.getDefault()));
      ak.a(params, "&sr", ad.a().a("&sr"));

      params.put("&_u", t.a().c());
      t.a().b();
      this.dispatcher.a(params);
    }
  }

  public boolean c()
  {
    t.a().a(t.a.GET_APP_OPT_OUT);
    return this.appOptOut;
  }

  public y d() {
    return this.logger;
  }
}
