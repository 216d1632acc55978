/*
 * An unchecked exception that carries no message and no cause.
 */
package com.norbenex.sharebike.domain.exception;

/**
 * 数据库读写异常
 */
public class DBException extends RuntimeException {

    public DBException() {
        super();
    }
}
