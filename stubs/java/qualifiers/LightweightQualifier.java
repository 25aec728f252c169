/* Stand-in for Firebase's @Lightweight executor qualifier (com.google.firebase.annotations.concurrent, not served here). */
package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LightweightQualifier {}
