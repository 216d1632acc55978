package com.norbenex.sharebike.domain.exception;

/**
 * 用户登出异常
 */
public class UserLogoutException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} that includes the current stack
     * trace.
     */
    public UserLogoutException() {
        // Unchecked, so it can end a call chain from any depth. Callers that must react to logout
        // catch it by type.
        super();
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public UserLogoutException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace,
     * the specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public UserLogoutException(String detailMessage, Throwable throwable) {
        // Keep the cause to preserve the error that led to the logout.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified cause.
     *
     * @param throwable the cause of this exception.
     */
    public UserLogoutException(Throwable throwable) {
        super(throwable);
    }
}
