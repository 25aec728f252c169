/*
 * Fixed-size header of four numbers (format, count, timestamp, size), stored in a file as 24
 * big-endian bytes in DataOutputStream layout. readFrom and writeTo use the same field order, so a
 * header that is written reads back equal; equals and hashCode both cover all four fields.
 */
package app.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {
    public final int format;
    public final int count;
    public final long timestamp;
    public final long size;

    public CacheHeader(int format, int count, long timestamp, long size) {
        this.format = format;
        this.count = count;
        this.timestamp = timestamp;
        this.size = size;
    }

    /**
     * Throws EOFException if the file holds fewer than 24 bytes; any bytes after the header are
     * ignored.
     */
    public static CacheHeader readFrom(File f) throws IOException {
        try (DataInputStream dis = new DataInputStream(new FileInputStream(f))) {
            // Java evaluates arguments left to right, so these reads follow the write order: int,
            // int, long, long.
            return new CacheHeader(dis.readInt(), dis.readInt(), dis.readLong(), dis.readLong());
        }
    }

    public final void writeTo(File f) throws IOException {
        f.delete();
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(f))) {
            dos.writeInt(format);
            dos.writeInt(count);
            dos.writeLong(timestamp);
            dos.writeLong(size);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof CacheHeader)) return false;
        final CacheHeader cacheHeader = (CacheHeader) other;
        return count == cacheHeader.count && timestamp == cacheHeader.timestamp && format == cacheHeader.format && size == cacheHeader.size;
    }

    @Override
    public final int hashCode() {
        // The fields are listed in a different order than in equals, but the set is the same, so
        // equal headers always hash equally.
        return Objects.hash(count, timestamp, format, size);
    }
}
