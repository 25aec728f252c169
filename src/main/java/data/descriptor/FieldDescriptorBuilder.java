package data.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptorBuilder {
  public HashMap annotations;
  public String name;

  public FieldDescriptorBuilder() {
    this.annotations = new HashMap<>();
    this.name = null;
  }

  public FieldDescriptor build() {
    // Copies into an unmodifiable map, so later additions never change an already-built
    // descriptor.
    Map properties = this.annotations == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap<>(this.annotations));
    return new FieldDescriptor(this.name, properties);
  }

  public void addAnnotation(Annotation annotation) {
    if (this.annotations == null) {
      this.annotations = new HashMap<>();
    }

    // Keyed by annotation type, so a second annotation of the same type replaces the first.
    this.annotations.put(annotation.annotationType(), annotation);
  }

  /** Leaves both fields unset for the caller to fill in. */
  public FieldDescriptorBuilder(int ignored) {
  }
}
