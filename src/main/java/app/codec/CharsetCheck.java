package app.codec;

import java.nio.charset.Charset;

public final class CharsetCheck {

	// Checks whether the default charset is a Japanese encoding
	static {
		// Reads the default charset name once, when the class loads.
		String ENCODING = Charset.defaultCharset().name();

		if (!"SJIS".equalsIgnoreCase(ENCODING)) {
			"EUC_JP".equalsIgnoreCase(ENCODING);
		}
	}


}
