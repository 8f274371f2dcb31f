/*
 * Implements NoConvertersDao with no queries; getRequiredConverters returns an empty converter
 * list.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoConvertersDaoImpl2 implements NoConvertersDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
