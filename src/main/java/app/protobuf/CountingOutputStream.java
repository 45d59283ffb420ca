package app.protobuf;

import java.io.OutputStream;

/**
 * Simple OutputStream that just counts the number of bytes written. Bytes are not buffered and
 * nothing is actually written to actual storage.
 */
public final class CountingOutputStream extends OutputStream
{

    public long count;

    @Override
    public void write(byte[] b, int off, int len)
    {
        // Same range rules as OutputStream.write; the (off + len) < 0 test catches int overflow of
        // the sum.
        if (off < 0 || off > b.length || len < 0 || (off + len) > b.length || (off + len) < 0)
        {
            throw new IndexOutOfBoundsException();
        }
        count += len;
    }

    @Override
    public void write(int oneByte)
    {
        count++;
    }

    @Override
    public void write(byte[] data)
    {
        count += data.length;
    }
}
