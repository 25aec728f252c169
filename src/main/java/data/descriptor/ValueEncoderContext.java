package data.descriptor;

import java.io.IOException;

/**
 * Both adds return a context, so calls chain.
 */
public interface ValueEncoderContext {
  ValueEncoderContext add(String value) throws IOException;

  ValueEncoderContext add(boolean value) throws IOException;
}
