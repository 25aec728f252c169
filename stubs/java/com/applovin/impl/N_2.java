/* Stand-in for AppLovin SDK internal class com.applovin.impl.N_2 (not served here): only the members this app calls. */
package com.applovin.impl;

import java.io.File;

public class N_2 {
    public N_2(File output, File target, Object onDone, File workDir) {
    }
}
