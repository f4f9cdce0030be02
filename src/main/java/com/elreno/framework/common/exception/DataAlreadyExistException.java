package com.elreno.framework.common.exception;

/**
 * <p>Title: 数据重复异常</p>
 * <p>Description: 数据重复提交时抛出</p>
 */
public class DataAlreadyExistException extends BusinessException {
}
