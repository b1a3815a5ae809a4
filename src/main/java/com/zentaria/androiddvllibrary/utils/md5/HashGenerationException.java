/*
 * Checked exception for a failed digest. Each constructor passes its message and cause straight to
 * Exception.
 */
package com.zentaria.androiddvllibrary.utils.md5;

/**
 * 生成摘要失败
 */
public class HashGenerationException extends Exception {

    public HashGenerationException() {
        super();
    }

    public HashGenerationException(String message) {
        super(message);
    }

    public HashGenerationException(Throwable throwable) {
        super(throwable);
    }

    /**
     * generateMD5 uses this form, so the original JCA or encoding exception stays reachable
     * through getCause().
     */
    public HashGenerationException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
