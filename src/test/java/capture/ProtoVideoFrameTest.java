package capture;

import com.selvelio.dnrtc.ProtoVideoFrame;
import com.selvelio.dnrtc.ProtoVideoFrameUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ProtoVideoFrameTest {
    @Test
    public void delimitedFramesParseBackIntact() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ProtoVideoFrameUtils.createProtoVideoFrame(new byte[]{1, 2, 3}, 640, 360, 90, 123456789012L).writeDelimitedTo(stream);
        ProtoVideoFrameUtils.createProtoVideoFrame(new byte[0], 2, 2, 0, 7L).writeDelimitedTo(stream);

        ByteArrayInputStream input = new ByteArrayInputStream(stream.toByteArray());
        ProtoVideoFrame first = ProtoVideoFrame.parseDelimitedFrom(input);
        assertEquals(640, first.getWidth());
        assertEquals(360, first.getHeight());
        assertEquals(90, first.getRotation());
        assertEquals(123456789012L, first.getTimestamp());
        assertArrayEquals(new byte[]{1, 2, 3}, first.getData().toByteArray());
        ProtoVideoFrame second = ProtoVideoFrame.parseDelimitedFrom(input);
        assertEquals(7L, second.getTimestamp());
        assertEquals(0, second.getData().size());
    }
}
