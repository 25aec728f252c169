/* Stand-in for the internal interface h3.c_2 (a library's internal file-channel source under R8's names, not public): only the members this app's copies use. */
package h3;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel c() throws IOException;
}
