/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.solbemex.widekhaliji;

public class DataBindingInfo {}
