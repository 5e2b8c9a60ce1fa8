/*
 * Unpacks a gzip-compressed byte array by reading the whole stream through
 * Source.getBytesFromInput, then closing it.
 */
package you.haitao.action;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import you.haitao.tool.Source;

/**
 * 动作文件(.n)是 gzip 压缩的
 */
public class GZIP {

	public static byte[] inflate(byte[] gdata) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gdata));
		byte[] data = Source.getBytesFromInput(in);
		in.close();
		return data;
	}
}
