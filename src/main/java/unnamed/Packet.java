/*
 * Pairs a kind byte with either a writer over a growing buffer or a reader over a given payload.
 * The one-argument constructor makes a writing packet, the package-private one a reading packet.
 * toByteArray and getWriter need the first, and getReader the second. The no-argument form sets up
 * neither stream. close closes whichever stream exists and ignores IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet
{
  public byte kind;
  private ByteArrayOutputStream outBuffer = null;
  private DataOutputStream writer = null;
  private ByteArrayInputStream inBuffer = null;
  private DataInputStream reader = null;

  public Packet() {
  }

  public Packet(byte kind) {
    this.kind = kind;
    outBuffer = new ByteArrayOutputStream();
    this.writer = new DataOutputStream(outBuffer);
  }

  Packet(byte kind, byte[] payload) {
    this.kind = kind;
    this.inBuffer = new ByteArrayInputStream(payload);
    this.reader = new DataInputStream(inBuffer);
  }

  public final byte[] toByteArray() {
    return this.outBuffer.toByteArray();
  }

  public final DataInputStream getReader() {
    return this.reader;
  }

  public final DataOutputStream getWriter() {
    return this.writer;
  }

  public final void close()
  {
    try
    {
      if (this.reader != null) {
        this.reader.close();
      }
      if (this.writer != null)
        this.writer.close();
    }
    catch (IOException e)
    {
    }
  }
}
