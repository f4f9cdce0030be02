/*
 * Sparse store of cell text and image paths, both keyed by the string "col,row,sheet"; the
 * overloads without a sheet use sheet 0. It also records the start row and row count of a list
 * block, with -1 meaning neither was set.
 */
package com.elreno.framework.common.cell;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CellData implements Serializable {

	// 键的格式为 "列,行,页"
	HashMap map;

	HashMap imgMap;

	int listbeginRow = -1;

	int listlength = -1;


	public CellData() {
		map = new HashMap();
		imgMap = new HashMap();
	}

	public void addImg(int row, int col,int sheet,String imgPath) {

		// Images use the same key format but a separate map, so size(), getKeys(), putAll() and
		// clear() do not touch them.
		imgMap.put(col + "," + row + "," + sheet, imgPath);
	}

	public void add(int row, int col,int sheet,String value) {

		map.put(col + "," + row + "," + sheet,value);
	}

	public void add(int row, int col,String value) {

		map.put(col + "," + row + "," + "0",value);
	}

	public void clear() {
		map = new HashMap();
	}

	public int size() {
		return map.size();
	}

	public String get(int row, int col,int sheet) {

		return (String) map.get(col + "," + row + "," + sheet);
	}

	public String get(int row, int col) {

		return (String) map.get(col + "," + row + "," + "0");
	}

	public void remove(int row, int col,int sheet) {

		map.remove(col + "," + row + "," + sheet);
	}


	public String get(String key) {
		return (String) map.get(key);
	}

	public String getImg(String key) {
		return (String) imgMap.get(key);
	}

	public void putAll(CellData data) {
		map.putAll(data.getMap());
	}

	/**
	 * Returns the live map rather than a copy, so changes made through it act on this CellData
	 * directly.
	 */
	public HashMap getMap(){
		return map;
	}


	/**
	 * The iterator runs over the live key set; Cell.print removes shifted cells through it.
	 */
	public Iterator getKeys(){
		Set set = map.keySet();

		return set.iterator();

	}

	public Iterator getImgKeys(){
		Set set = imgMap.keySet();

		return set.iterator();

	}

	public int getListlength() {
		return listlength;
	}

	public void setListlength(int listlength) {
		this.listlength = listlength;
	}

	public int getListbeginRow() {
		return listbeginRow;
	}

	public void setListbeginRow(int listbeginRow) {
		this.listbeginRow = listbeginRow;
	}

}
