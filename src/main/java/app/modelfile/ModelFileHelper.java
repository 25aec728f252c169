/*
 * Declares a final class whose only member is a static GmsLogger.
 */
package app.modelfile;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileHelper {
    private static final GmsLogger sLogger = new GmsLogger("ModelFileHelper", "");

}
