/*
 * Stand-in for JDK 8's sun.misc.BASE64Encoder, which Java 17 no longer has (and the package
 * sun.misc cannot be defined outside the JDK). Only the member the project calls; the work is
 * handed on to java.util.Base64.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {

	private static final Base64.Encoder LINES =
			Base64.getMimeEncoder(76, "\n".getBytes(StandardCharsets.US_ASCII));

	/** Base64 text in lines of 76 characters joined by "\n". */
	public String encode(byte[] data) {
		return LINES.encodeToString(data);
	}
}
