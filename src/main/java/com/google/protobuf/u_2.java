/*
 * Implements the map-field operations for lite messages on MapFieldLite: casting, freezing,
 * creating, merging, sizing and checking mutability.
 */
package com.google.protobuf;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class u_2 implements t_2 {
  @Override
  public final MapEntryLite.b_2<?, ?> b(Object mapEntryDefaultInstance) {
    return ((MapEntryLite) mapEntryDefaultInstance).getMetadata();
  }

  @Override
  public final MapFieldLite c(Object mapField) {
    return (MapFieldLite) mapField;
  }

  @Override
  public final MapFieldLite d(Object mapField) {
    return (MapFieldLite) mapField;
  }

  // Freezes the map in place and returns the same object.
  @Override
  public final Object e(Object mapField) {
    ((MapFieldLite) mapField).makeImmutable();
    return mapField;
  }

  @Override
  public final MapFieldLite f() {
    return MapFieldLite.emptyMapField().mutableCopy();
  }

  // Returns dest unchanged when the source is empty. Otherwise merges into dest, or into a mutable
  // copy when dest is frozen, so callers must store the returned map.
  @Override
  public final MapFieldLite a(Object destMapField, Object srcMapField) {
    MapFieldLite result = (MapFieldLite) destMapField;
    MapFieldLite source = (MapFieldLite) srcMapField;
    if (!source.isEmpty()) {
      if (!result.isMutable()) {
        result = result.mutableCopy();
      }
      result.mergeFrom(source);
    }
    return result;
  }

  // Sums the encoded size of each entry as a message under fieldNumber. Example: two entries of 5
  // and 7 bytes give 12, and an empty map gives 0.
  @Override
  public final int g(int fieldNumber, Object mapField, Object mapDefaultEntry) {
    MapFieldLite<?, ?> m = (MapFieldLite) mapField;
    MapEntryLite defaultEntry = (MapEntryLite) mapDefaultEntry;
    int size = 0;
    if (m.isEmpty()) {
      return size;
    }
    for (Map.Entry<?, ?> entry : m.entrySet()) {
      size += defaultEntry.computeMessageSize(fieldNumber, entry.getKey(), entry.getValue());
    }
    return size;
  }

  // True when the map is frozen.
  @Override
  public final boolean h(Object mapField) {
    return !((MapFieldLite) mapField).isMutable();
  }
}
