package com.norbenex.sharebike.domain.exception;

/**
 * 异常结果
 * <p>
 * 网络连接异常
 * </p>
 */
public class NetWorkConnectionException extends RuntimeException {
    /**
     * Constructs a new {@code RuntimeException} that includes the current stack
     * trace.
     */
    public NetWorkConnectionException() {
        // Unchecked, so it can pass through callbacks and methods without a throws clause. Callers
        // wanting to handle a lost connection must catch it by type.
        super();
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public NetWorkConnectionException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace,
     * the specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public NetWorkConnectionException(String detailMessage, Throwable throwable) {
        // Keep the cause so the underlying network error's stack trace survives.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified cause.
     *
     * @param throwable the cause of this exception.
     */
    public NetWorkConnectionException(Throwable throwable) {
        super(throwable);
    }
}
