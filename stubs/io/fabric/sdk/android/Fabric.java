package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fabric SDK (crash-reporting service, not served here): with() keeps the kits
 * it is given, and getKit() hands them back. Nothing is sent anywhere.
 */
public class Fabric {
  private static final Map<Class<?>, Kit> kits = new HashMap<>();

  public static Fabric with(Context context, Kit... given) {
    for (Kit kit : given) {
      kits.put(kit.getClass(), kit);
    }
    return new Fabric();
  }

  public static <T extends Kit> T getKit(Class<T> type) {
    return type.cast(kits.get(type));
  }
}
