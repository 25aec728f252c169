/* Stand-in for SoLoader's internal RecoveryStrategy (not served under this name): tries to recover from a failed library load. */
package recovery;

import com.facebook.soloader.SoSource;

public interface AlertBuilder {
    boolean recover(UnsatisfiedLinkError error, SoSource[] soSources);
}
