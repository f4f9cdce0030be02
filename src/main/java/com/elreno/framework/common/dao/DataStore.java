/*
 * Holds query rows in the order they were added. getRow casts each row back to DataObject and
 * throws for an index outside 0 to rowCount() - 1.
 */
package com.elreno.framework.common.dao;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p>Title: 数据集</p>
 * <p>Description: 查询结果的各行，每行是一个DataObject</p>
 */
public class DataStore implements Serializable {
	private Vector rows = new Vector();

	public int rowCount() {
		return rows.size();
	}

	public DataObject getRow(int index) {
		return (DataObject) rows.get(index);
	}

	public void addRow(DataObject row) {
		rows.add(row);
	}
}
