/* Stand-in for the class com.applovin.impl.N_2 (R8 put the app's FFmpeg completion callback for the GIF -> WebP step under this AppLovin name; not served): on success it moves the made WebP into the sticker pack and reports true, else it reports false. */
package com.applovin.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.IntConsumer;

import kotlin.jvm.functions.Function1;

public class N_2 implements IntConsumer {
    private final File output;
    private final File target;
    private final Object onDone;
    private final File workDir;

    /**
     * output: the WebP FFmpeg writes; target: where the sticker goes in its pack; onDone: a
     * Function1 given true or false; workDir: the temp_files folder the inputs are in.
     */
    public N_2(File output, File target, Object onDone, File workDir) {
        this.output = output;
        this.target = target;
        this.onDone = onDone;
        this.workDir = workDir;
    }

    /** FFmpeg's exit code. */
    @Override
    @SuppressWarnings("unchecked")
    public void accept(int returnCode) {
        boolean ok = false;
        if (returnCode == 0 && output.isFile() && output.length() > 0) {
            try {
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                Files.copy(output.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = true;
            } catch (IOException ex) {
                android.util.Log.w("N_2", "could not copy " + output + " into the pack", ex);
            }
        }
        if (onDone instanceof Function1) {
            ((Function1<Object, Object>) onDone).invoke(ok);
        }
    }
}
