/* Stand-in for SoLoader internal class com.facebook.soloader.D_2 (an unpacking so-source whose directory field is not public): only the members this app calls. */
package com.facebook.soloader;

import java.io.File;

public abstract class D_2 extends SoSource {
    /** The source's directory. */
    public File a;

    /** The source's name. */
    public String b() {
        return getName();
    }
}
