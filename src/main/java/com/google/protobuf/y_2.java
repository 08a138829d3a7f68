/*
 * Builds a text listing of a lite message by reflection. c finds the field accessors on the
 * message class, decides which fields are present, and passes each one to b. b writes one indented
 * name and value line, and recurses through c and itself into nested messages, lists, maps and map
 * entries. a writes the indentation from a shared buffer of spaces, which the static block fills
 * before any use.
 */
package com.google.protobuf;

import bridge.StringHelper;
import escaping.TextEscaper;
import integration.ExtensionNames;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class y_2 {
  static final int BUFFER_LENGTH = 80;
  /**
   * Holds eighty spaces that a copies in chunks; nothing writes to it after initialization.
   */
  public static final char[] a = new char[BUFFER_LENGTH];
  static {
    Arrays.fill(a, ' ');
  }

  /**
   * fieldNum acts as the indentation in spaces and grows by 2 for each nesting level.
   */
  public static void b(StringBuilder tables, int fieldNum, String valuesTables, Object fieldValue) {
    // Lists and maps print one entry per element under the same name, so an empty list or map
    // prints nothing.
    if (fieldValue instanceof List<?>) {
      for (Object item : (List<?>) fieldValue) {
        b(tables, fieldNum, valuesTables, item);
      }
      return; // short-circuit
    } else if (fieldValue instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) fieldValue).entrySet()) {
        b(tables, fieldNum, valuesTables, entry);
      }
      return; // short-circuit
    }

    tables.append('\n');
    a(fieldNum, tables);
    // Lowercases the name and puts an underscore before each later capital, so fooBar and FooBar
    // both become foo_bar.
    if (!valuesTables.isEmpty()) {
      // convert the camel-case name to lower case with underscores
      StringBuilder sb = new StringBuilder();
      sb.append(Character.toLowerCase(valuesTables.charAt(0)));
      for (int i = 1; i < valuesTables.length(); i++) {
        char ch = valuesTables.charAt(i);
        if (Character.isUpperCase(ch)) {
          sb.append("_");
        }
        sb.append(Character.toLowerCase(ch));
      }
      valuesTables = sb.toString();
    }
    tables.append(valuesTables);
    if (fieldValue instanceof String) {
      tables.append(": \"");
      // Strings are encoded as UTF-8 before escaping, so they print the same way as byte fields.
      ByteString bytes = ByteString.copyFromUtf8((String) fieldValue);
      tables.append(TextEscaper.escape(bytes));
      tables.append('"');
    } else if (fieldValue instanceof ByteString) {
      tables.append(": \"");
      tables.append(TextEscaper.escape((ByteString) fieldValue));
      tables.append('"');
    } else if (fieldValue instanceof GeneratedMessageLite) {
      tables.append(" {");
      c((GeneratedMessageLite) fieldValue, tables, fieldNum + 2);
      tables.append("\n");
      a(fieldNum, tables);
      tables.append("}");
    } else if (fieldValue instanceof Map.Entry) {
      tables.append(" {");
      Map.Entry<?, ?> map = (Map.Entry<?, ?>) fieldValue;
      b(tables, fieldNum + 2, "key", map.getKey());
      b(tables, fieldNum + 2, "value", map.getValue());
      tables.append("\n");
      a(fieldNum, tables);
      tables.append("}");
    } else {
      tables.append(": ").append(fieldValue);
    }
  }

  /**
   * Writes fieldNum spaces, at most 80 at a time: 170 becomes 80, 80 and 10, and zero or a
   * negative value writes nothing.
   */
  public static void a(int fieldNum, StringBuilder tables) {
    while (fieldNum > 0) {
      int limit = Math.min(fieldNum, BUFFER_LENGTH);
      tables.append(y_2.a, 0, limit);
      fieldNum -= limit;
    }
  }

  /**
   * Getters are visited in alphabetical order of method name because they are kept in a TreeMap.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void c(GeneratedMessageLite message, final StringBuilder tables, final int fieldNum) {
    Set<String> setters = new HashSet<String>();
    Map<String, Method> hassers = new HashMap<String, Method>();
    Map<String, Method> getters = new TreeMap<String, Method>();
    
    for (Method method : message.getClass().getDeclaredMethods()) {
      if (Modifier.isStatic(method.getModifiers())) {
        continue;
      }
      if (method.getName().length() < 3) {
        continue;
      }
      // Setters are collected from any non-static method whose name starts with set, public or not
      // and with any parameters. Hassers and getters must be public and take no arguments.
      if(method.getName().startsWith("set")) {
        setters.add(method.getName());
        continue;
      }
      if (!Modifier.isPublic(method.getModifiers()) || method.getParameterTypes().length != 0) {
        continue;
      }
      if (method.getName().startsWith("has")) {
        hassers.put(method.getName(), method);
        continue;
      }
      if (method.getName().startsWith("get")) {
        getters.put(method.getName(), method);
      }
    }

    for (Map.Entry<String, Method> entry : getters.entrySet()) {
      String suffix = entry.getKey().substring(3);

      // Add in any repeated fields.
      if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
        Method listGetter = entry.getValue();
        // A getter counts as a repeated field only when it returns exactly List.
        if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
          // the printed field name is derived from the getter suffix
          String fieldName = StringHelper.trimString(4, 0, suffix);
          Object value = GeneratedMessageLite.invokeOrDie(listGetter, message);
          b(tables, fieldNum, fieldName, value);
          continue;
        }
      }

      // Add in any map fields.
      if (suffix.endsWith("Map") && !suffix.equals("Map")) {
        Method mapGetter = entry.getValue();
        // A map field needs a public, non-deprecated getter that returns exactly Map.
        if (mapGetter != null
            && mapGetter.getReturnType().equals(Map.class)
            && !mapGetter.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(mapGetter.getModifiers())) {
          // the printed field name is derived from the getter suffix
          String fieldName = StringHelper.trimString(3, 0, suffix);
          Object value = GeneratedMessageLite.invokeOrDie(mapGetter, message);
          b(tables, fieldNum, fieldName, value);
          continue;
        }
      }

      // Any other getter prints only when a setter with the matching name exists.
      if (!setters.contains("set" + suffix)) {
        continue;
      }

      // A getXBytes getter is skipped when getX also exists, so the field is not printed twice.
      if (suffix.endsWith("Bytes")) {
        if (getters.containsKey("get" + suffix.substring(0, suffix.length() - "Bytes".length()))) {
          continue;
        }
      }
      Method getter = entry.getValue();
      Method hasser = hassers.get("has" + suffix);

      if (getter == null) {
        continue;
      }

      Object value = GeneratedMessageLite.invokeOrDie(getter, message);

      boolean prints;
      // With a hasser, presence is whatever the hasser returns.
      if (hasser != null) {
        prints = (Boolean) GeneratedMessageLite.invokeOrDie(hasser, message);
      } else {
        // without a hasser, only values other than the default are printed
        boolean isDefault;
        if (value instanceof Boolean) {
          isDefault = (boolean) (Boolean) value == false;
        } else if (value instanceof Integer) {
          isDefault = (Integer) value == 0;
        } else if (value instanceof Float) {
          // Comparing raw bits treats -0.0 and NaN as set, so they print.
          isDefault = Float.floatToRawIntBits((Float) value) == 0;
        } else if (value instanceof Double) {
          isDefault = Double.doubleToRawLongBits((Double) value) == 0;
        } else if (value instanceof String) {
          isDefault = value.equals("");
        } else if (value instanceof ByteString) {
          isDefault = value.equals(ByteString.EMPTY);
        } else if (value instanceof MessageLite) {
          isDefault = value == ((MessageLite) value).getDefaultInstanceForType();
        } else if (value instanceof java.lang.Enum<?>) {
          isDefault = ((java.lang.Enum<?>) value).ordinal() == 0;
        } else {
          // Without a hasser, types not listed above, such as Long, are never treated as default
          // and always print.
          isDefault = false;
        }
        prints = !isDefault;
      }

      if (prints) {
        b(tables, fieldNum, suffix, value);
      }
    }

    // Extensions print after the regular fields, with names built starting from an opening
    // bracket.
    if (message instanceof GeneratedMessageLite.ExtendableMessage) {
      Iterator<?> iter = ((GeneratedMessageLite.ExtendableMessage) message).extensions.m();
      while (iter.hasNext()) {
        Map.Entry<GeneratedMessageLite.b_2, Object> extension =
            (Map.Entry<GeneratedMessageLite.b_2, Object>) iter.next();
        StringBuilder valuesTables = new StringBuilder("[");
        b(tables, fieldNum, ExtensionNames.formatName(
            extension.getKey().b, "]", valuesTables), extension.getValue());
      }
    }

    // Unknown fields print last, at the same indentation.
    if (message.unknownFields != null) {
      message.unknownFields.printWithIndent(tables, fieldNum);
    }
  }
}
