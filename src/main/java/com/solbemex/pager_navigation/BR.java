/*
 * Integer IDs for data-binding variables, in alphabetical order of variable name, with _all fixed
 * at 0; data-binding code passes them when setting or notifying a variable.
 */
package com.solbemex.pager_navigation;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int country = 2;

  public static final int date_of_birth = 3;

  public static final int email = 4;

  public static final int first_name = 5;

  public static final int fragment = 6;

  public static final int gender = 7;

  public static final int holder = 8;

  public static final int last_name = 9;

  public static final int phone_number = 10;

  public static final int viewHolder = 11;
}
