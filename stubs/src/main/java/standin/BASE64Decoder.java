/*
 * Stand-in for JDK 8's sun.misc.BASE64Decoder, which Java 17 no longer has (and the package
 * sun.misc cannot be defined outside the JDK). Only the member the project calls; the work is
 * handed on to java.util.Base64.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	/**
	 * Decodes each 4-character group on its own, skipping line breaks, so text made of separately
	 * padded pieces decodes to the pieces' bytes one after the other.
	 */
	public byte[] decodeBuffer(String text) throws IOException {
		String chars = text.replaceAll("[\\r\\n]", "");
		if (chars.length() % 4 != 0)
			throw new IOException("base64 text is not made of 4-character groups");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < chars.length(); i += 4)
				out.write(Base64.getDecoder().decode(chars.substring(i, i + 4)));
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
		return out.toByteArray();
	}
}
