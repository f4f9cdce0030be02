package com.elreno.framework.common.actions;

import com.elreno.framework.common.view.Screen;

import java.util.HashMap;

/**
 * Maps a name to either a Screen or a page name string in one untyped map, so callers must cast
 * what getScreen returns.
 */
public class ScreenMappings {

	private HashMap screens = new HashMap();

	/**
	 * 关联仪表盘与页面
	 *
	 * @param mappingName：key值
	 * @param screen：可以是页面，可以是仪表数据，必须是继承于com.elreno.framework.common.view.Screen
	 * @see com.elreno.framework.common.view.Screen
	 */
	public void putScreen(String mappingName, Screen screen) {

		// A later put under the same name replaces the earlier entry, whether it was a Screen or a
		// page name.
		screens.put(mappingName, screen);

	}

	/**
	 * 关联仪表盘与页面
	 * @param mappingName：key值
	 * @param pageName：页面名称
	 */

	public void putScreen(String mappingName, String pageName) {

		screens.put(mappingName, pageName);

	}

	/**
	 *get Screen
	 * @param mappingName：包含关联关系的key值
	 *
	 * @return object：返回的东西，没有做类见的转换，例如用户可以在使用中做
	 * （HTMLList）o=screen.getScreen("dashboard")转换
	 */

	public Object getScreen(String mappingName) {

		// Returns null for an unknown name; no cast is done here.
		return screens.get(mappingName);
	}

}
