package app.image;

import com.facebook.common.util.StreamUtil;

import com.facebook.common.internal.Closeables;
import common.Preconditions;

import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.common.memory.ByteArrayPool;

import com.facebook.common.memory.PooledByteArrayBufferedInputStream;

import java.io.IOException;
import java.util.Objects;

/** Scans the markers of a JPEG a chunk at a time and reports when a new scan has been reached. */
public final class JpegHeaderParser {
  public final ByteArrayPool pool;
  public int bytesRead;
  public boolean eoiPending;
  public int lastByte;
  public int markerCount;
  /**
   * Offset of the 0xFF byte of the latest counted marker; it is set only from the second counted
   * marker on.
   */
  public int markerOffset;
  public int previousMarkerCount;
  /**
   * States: 0 expects 0xFF, 1 expects the start-of-image code 0xD8, 2 searches for 0xFF, 3 reads a
   * marker code, 4 and 5 read the two length bytes, 6 is final.
   */
  public int state;

  public JpegHeaderParser(ByteArrayPool pool) {
    this.pool = Objects.requireNonNull(pool);
    bytesRead = 0;
    lastByte = 0;
    markerCount = 0;
    markerOffset = 0;
    previousMarkerCount = 0;
    state = 0;
  }

  /** Scan through additional bytes of a new header. */
  public boolean scanMarkers(PooledByteArrayBufferedInputStream parserStream) {
    try {
      final int previousMarkerCount = this.previousMarkerCount;
      int current;
      while (state != 6 && (current = parserStream.read()) != -1) {
        bytesRead++;

        if (eoiPending) {
          state = 6;
          eoiPending = false;
          // The end-of-image marker was read on the previous byte
          return false;
        }

        switch (state) {
          case 0:
            // Anything other than FF D8 at the very start means the data is not a JPEG, and state
            // 6 makes every later call return false.
            if (current == 255) {
              state = 1;
            } else {
              state = 6;
            }
            break;

          case 1:
            if (current == 216) {
              state = 2;
            } else {
              state = 6;
            }
            break;

          case 2:
            if (current == 255) {
              state = 3;
            }
            break;

          case 3:
            // Repeated 0xFF bytes are fill before a marker code.
            if (current == 255) {
              state = 3;
            } else if (current == 0) {
              state = 2;
            } else if (current == 217) {
              eoiPending = true;

              // Minus 2 points back at the 0xFF that began this marker.
              final int currentMarkerOffset = bytesRead - 2;
              if (markerCount > 0) {
                markerOffset = currentMarkerOffset;
              }

              markerCount++;
              this.previousMarkerCount = markerCount - 1;

              state = 2;
            } else {
              if (current == 218) {
                final int currentMarkerOffset = bytesRead - 2;
                if (markerCount > 0) {
                  markerOffset = currentMarkerOffset;
                }

                markerCount++;
                this.previousMarkerCount = markerCount - 1;
              }

              // These are standalone and don't have sections describing the length.
              final boolean isStandAlone =
                  current == 1
                      || (current >= 208 && current <= 215)
                      || current == 217
                      || current == 216;

              if (isStandAlone) {
                // Stay in marker scanning state.
                state = 2;
              } else {
                state = 4;
              }
            }
            break;
          case 4:
            state = 5;
            break;
          case 5:
            // The two length bytes count themselves, so skip the rest of the segment.
            final int skipped = (lastByte << 8) + current - 2;
            StreamUtil.skip(parserStream, skipped);
            bytesRead += skipped;
            state = 2;
            break;
          default:
            Preconditions.checkState(false);
        }

        lastByte = current;
      }
      // True only if a new start-of-scan marker was counted during this call.
      return state != 6 && this.previousMarkerCount != previousMarkerCount;
    } catch (IOException e) {
      throw Preconditions.propagate(e);
    }
  }

  /**
   * Scans the bytes not seen so far and returns true if they complete a new scan, and false if
   * they do not, if the data is not a JPEG, or if no new bytes are available.
   */
  public boolean parseHeader(EncodedImage bytes) {
    if (state == 6) {
      return false;
    }

    final int bytesAvailable = bytes.getSize();

    // Nothing beyond the bytes already scanned, so there is nothing to do.
    if (bytesAvailable <= bytesRead) {
      return false;
    }

    final PooledByteArrayBufferedInputStream parserStream =
        new PooledByteArrayBufferedInputStream(
            Objects.requireNonNull(bytes.getInputStream()), (byte[]) pool.get(16384), pool);

    try {
      // Each call opens a new stream over all the data, so scanning resumes at bytesRead.
      StreamUtil.skip(parserStream, bytesRead);
      return scanMarkers(parserStream);
    } catch (IOException e) {
      throw Preconditions.propagate(e);
    } finally {
      // Closed on every path, including when scanning throws.
      Closeables.closeQuietly(parserStream);
    }
  }
}
