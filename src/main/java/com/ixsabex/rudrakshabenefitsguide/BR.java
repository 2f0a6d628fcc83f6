/*
 * Integer ids for data-binding variables, with itemtip set to 1.
 */
package com.ixsabex.rudrakshabenefitsguide;

public class BR {
  public static final int _all = 0;
  public static final int itemtip = 1;
}
