package ads.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpConnectionInputStream
  extends FilterInputStream
{
  /**
   * Kept so close() can disconnect it after the stream is closed.
   */
  public final HttpURLConnection connection;
  
  public HttpConnectionInputStream(HttpURLConnection connection)
    throws IOException
  {
    super(openStream(connection));
    this.connection = connection;
  }
  
  // Falls back to the error stream when the response body cannot be opened; without one, the
  // failure is thrown.
  private static InputStream openStream(HttpURLConnection connection)
    throws IOException
  {
    try
    {
      InputStream inputStream = connection.getInputStream();
      return inputStream;
    }
    catch (IOException e) {
      InputStream errorStream = connection.getErrorStream();
      if (errorStream == null) throw e;
      return errorStream;
    }
  }
  
  public final void close()
    throws IOException
  {
    // Close the stream first, then disconnect, so the connection is released only after reading
    // ends.
    super.close();
    connection.disconnect();
  }
}
