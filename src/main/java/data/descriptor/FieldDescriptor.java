package data.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map fieldMap) {
    this.name = name;
    this.properties = fieldMap;
  }

  public static FieldDescriptorBuilder newBuilder(String name) {
    FieldDescriptorBuilder builder = new FieldDescriptorBuilder(0);
    // A null map makes build give an empty property map unless an annotation is added.
    builder.annotations = null;
    builder.name = name;
    return builder;
  }

  public static FieldDescriptor ofName(String name) {
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

  public Annotation getAnnotation(Class annotationType) {
    return (Annotation)this.properties.get(annotationType);
  }

  /**
   * name must be non-null, or equals and hashCode throw.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof FieldDescriptor)) {
      return false;
    } else {
      FieldDescriptor that = (FieldDescriptor)obj;
      // Two descriptors are equal only if their names and their annotation maps both match.
      return this.name.equals(that.name) && this.properties.equals(that.properties);
    }
  }

  public int hashCode() {
    return this.name.hashCode() * 31 + this.properties.hashCode();
  }

  public String toString() {
    String fieldName = this.name;
    Map fieldProperties = this.properties;
    StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
    builder.append(fieldName);
    builder.append(", properties=");
    // Only the annotation values are printed, not their type keys.
    builder.append(fieldProperties.values());
    builder.append("}");
    return builder.toString();
  }
}
