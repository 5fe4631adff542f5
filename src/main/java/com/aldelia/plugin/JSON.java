/*
 * Wraps a value parsed by org.json, so that callers can walk objects by key and every miss gives
 * EmptyJSON.
 */
package com.aldelia.plugin;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Read-only JSON value. A missing child is the shared EmptyJSON, so lookups can be chained.
 */
public class JSON {
  public static final JSON EmptyJSON = new JSON((Object) null);
  private final Object _value;

  private JSON(Object value) {
    _value = value;
  }

  public JSON(String text) throws JSONException {
    this(new JSONTokener(text).nextValue());
  }

  public JSON get(String key) {
    // Only an object has children: a key on an array, string or number, or a missing key, gives
    // EmptyJSON.
    Object child = _value instanceof JSONObject ? ((JSONObject) _value).opt(key) : null;
    return child == null ? EmptyJSON : new JSON(child);
  }

  public String getStringValue() {
    // A missing value reads as "", and any other uses its own text, so the number 3 gives "3".
    return _value == null ? "" : _value.toString();
  }

  public boolean getBooleanValue() {
    // Only a real boolean true counts; the string "true" or the number 1 read as false.
    return Boolean.TRUE.equals(_value);
  }

  @Override
  public String toString() {
    return String.valueOf(_value);
  }
}
