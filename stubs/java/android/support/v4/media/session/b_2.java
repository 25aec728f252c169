/* Stand-in for the internal class android.support.v4.media.session.b_2 (R8 put Firebase Messaging and FFmpegKit helpers under this name; neither served): only the members this app calls. */
package android.support.v4.media.session;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The topics-subscriber task; it never completes here. */
    @SuppressWarnings("rawtypes")
    public final Task h = new TaskCompletionSource<Object>().getTask();

    /** The messaging instance. */
    public static b_2 g() {
        return INSTANCE;
    }

    /**
     * FFmpegKit's executeAsync: runs the FFmpeg command line on a background thread through the
     * machine's `ffmpeg` program, then gives its exit code (0 = success) to the callback, a
     * java.util.function.IntConsumer (com.applovin.impl.N_2, app.zaltavik.FfmpegCallback). Without
     * an `ffmpeg` on the PATH, or past ten minutes, the callback gets -1.
     */
    public static void e(String command, Object callback) {
        Thread worker = new Thread(() -> {
            int code = runFfmpeg(command);
            if (callback instanceof java.util.function.IntConsumer) {
                ((java.util.function.IntConsumer) callback).accept(code);
            }
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }

    private static int runFfmpeg(String command) {
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add("ffmpeg");
        args.add("-nostdin");
        args.add("-hide_banner");
        args.addAll(splitArguments(command));
        try {
            Process process = new ProcessBuilder(args)
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            if (!process.waitFor(10, java.util.concurrent.TimeUnit.MINUTES)) {
                process.destroyForcibly();
                return -1;
            }
            return process.exitValue();
        } catch (java.io.IOException ex) {
            android.util.Log.w("ffmpeg", "ffmpeg could not run: " + ex.getMessage());
            return -1;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** Splits a command line at spaces outside single or double quotes; the quotes are dropped. */
    static java.util.List<String> splitArguments(String command) {
        java.util.List<String> out = new java.util.ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    current.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inArgument = true;
            } else if (ch == ' ') {
                if (inArgument) {
                    out.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(ch);
                inArgument = true;
            }
        }
        if (inArgument) {
            out.add(current.toString());
        }
        return out;
    }
}
