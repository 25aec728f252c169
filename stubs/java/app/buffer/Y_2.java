/* Stand-in for the internal class app.buffer.Y_2 (kotlinx.serialization's object serializer under R8's names, not public): only what this app names. */
package app.buffer;

public class Y_2 {
}
