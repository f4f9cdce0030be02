package com.elreno.framework.common.actions.events;

import java.util.EventObject;

/**
 * An event of an action; its source is the Action that fires it.
 */
public class ActionEvent extends EventObject {

	public ActionEvent(Object source) {
		super(source);
	}
}
