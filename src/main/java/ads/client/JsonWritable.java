package ads.client;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {

  /**
   * Writes this object's fields to the given writer.
   */
  public abstract void writeTo(JsonWriter jw) throws IOException;
}
