// Stand-in for com.ai.bmg.common.exception.AIExtensionExceptionUtils of the metadata server's common library:
// throws the exception named by a {code, message} pair, the message's {KEY} marks filled from the parameters.
package com.ai.bmg.common.exception;

import java.util.Map;

public class AIExtensionExceptionUtils {

    public static void throwException(String[] codeAndMessage, Map<String, String> params) throws Exception {
        String message = codeAndMessage[1];
        for (Map.Entry<String, String> e : params.entrySet()) {
            message = message.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        throw new Exception(codeAndMessage[0] + ": " + message);
    }

    /** Unchecked: some callers declare no exception. */
    public static void throwException(String[] codeAndMessage, Exception cause) {
        throw new IllegalStateException(codeAndMessage[0] + ": " + codeAndMessage[1], cause);
    }
}
