package com.norbenex.sharebike.domain.exception;

/**
 * 参数转换异常
 */
public class ParamsConvertException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} that includes the current stack
     * trace.
     */
    public ParamsConvertException() {
        // Unchecked, so conversion failures propagate without throws clauses; catch it by type to
        // tell it apart from other runtime errors.
        super();
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public ParamsConvertException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace,
     * the specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public ParamsConvertException(String detailMessage, Throwable throwable) {
        // Pass the original parsing error as the cause so its trace isn't lost.
        super(detailMessage, throwable);
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace
     * and the specified cause.
     *
     * @param throwable the cause of this exception.
     */
    public ParamsConvertException(Throwable throwable) {
        super(throwable);
    }
}
