package com.elreno.framework.common.exception;

/**
 * Thrown when a record referencing the data through a foreign key exists.
 * <p>Title: ForeignKeyRecordFoundException</p>
 */
public class ForeignKeyRecordFoundException extends BusinessException
{
}
