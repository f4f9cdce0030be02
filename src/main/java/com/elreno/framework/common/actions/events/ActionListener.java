/*
 * Listener with two callbacks, beforeAction and afterAction, each taking an ActionEvent and
 * allowed to throw BusinessException or SystemException.
 */
package com.elreno.framework.common.actions.events;

import com.elreno.framework.common.exception.BusinessException;
import com.elreno.framework.common.exception.SystemException;

import java.util.EventListener;

public interface ActionListener extends EventListener{

public void beforeAction(ActionEvent actionEvent) throws BusinessException,SystemException;
public void afterAction(ActionEvent actionEvent) throws BusinessException,SystemException;

}
