/*
 * Holds a string-keyed extras map and two flags, a and b.
 */
package com.google.ads.b.a;

import com.google.ads.b.h;

import java.util.HashMap;
import java.util.Map;

public class a
  implements h
{
  private Map<String, Object> extras;
  private boolean a = false;
  private boolean b = false;

  public a() {
    c();
  }

  public boolean d()
  {
    return this.a;
  }

  public Map<String, Object> e()
  {
    return this.extras;
  }

  /**
   * The constructor calls this too; each call swaps in a new empty map.
   */
  public a c()
  {
    this.extras = new HashMap<>();
    return this;
  }
}
