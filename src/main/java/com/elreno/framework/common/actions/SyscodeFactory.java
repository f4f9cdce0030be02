/*
 * Gives each caller a new SyscodeBase, which holds no state.
 */
package com.elreno.framework.common.actions;

/**
 * 返回代码表的查询
 */
public class SyscodeFactory {

	public SyscodeBase getSyscodeBase() {
		return new SyscodeBase();
	}
}
