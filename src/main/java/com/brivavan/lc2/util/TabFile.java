/*
 * Loads a tab-separated text table and gives access to rows by position and to cells by column
 * name or index. loadFile ignores the first line, maps each name in the second line to its column
 * position, and turns every later line into a TabLine holding its split cells. TabLine's
 * name-based getters look the name up in the owning TabFile's fieldIndexMap, then delegate to the
 * index-based getters, which read and parse the cell.
 */
package com.brivavan.lc2.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class TabFile {
	/**
	 * Maps a column name from the second line to its position in each data line's cell array.
	 */
	private HashMap<String, Integer> fieldIndexMap = new HashMap<>();
	private ArrayList<TabLine> dataList = new ArrayList<>();
	
	/**
	 * The name is resolved through FileUtil.getAbsolutePath. The underlying stream is closed even
	 * if parsing throws.
	 */
	public void load(String fileName) throws Exception {
		String filePath = FileUtil.getAbsolutePath(fileName);
		InputStream is = new FileInputStream(filePath);
		BufferedReader bis = new BufferedReader(new InputStreamReader(is));
		try {
			loadFile(bis);
		} finally {
			is.close();
		}
	}
	
	public boolean isEmpty() {
		return dataList.isEmpty();
	}
	
	public int getSize() {
		return dataList.size();
	}
	
	public TabLine getLine(int index) {
		return dataList.get(index);
	}
	
	/**
	 * Reloading replaces all earlier contents, because both the column map and the rows are
	 * cleared first.
	 */
	private void loadFile(BufferedReader bis) throws Exception {
		fieldIndexMap.clear();
		dataList.clear();
		
		int row = 0;
		String content;
		while ((content = bis.readLine()) != null) {
			row++;
			if (row <= 0) {
				return;
			}
			// String.split drops trailing empty strings. For example, "a\tb\t\t" gives ["a","b"],
			// so reading column 2 of that line throws ArrayIndexOutOfBoundsException.
			String[] fields = content.split("\t");
			if (row == 1) {
				// first row is skipped
			} else if (row == 2) {
				// second row holds the field names
				for (int index = 0, size = fields.length; index < size; index++) {
					// If a name appears twice, the later column's index overwrites the earlier
					// one.
					fieldIndexMap.put(fields[index], index);
				}
			} else {
				// Each line keeps a reference to this TabFile so it can resolve column names
				// through the shared map.
				TabLine tabLine = new TabLine(this);
				tabLine.data = fields;
				dataList.add(tabLine);
			}
		}
	}
	
	public class TabLine {
		private TabFile tabFile = null;
		private String[] data = null;

		public TabLine(TabFile tabFile) {
			this.tabFile = tabFile;
		}
		
		/**
		 * The default is returned only when the column name is unknown. For example, with header
		 * "id\tname", the key "name" resolves to index 1 and reads the second cell.
		 */
		public String getString(String key, String def) throws Exception {
			Integer index = tabFile.fieldIndexMap.get(key);
			if (index != null) {
				return getString(index, def);
			}
			return def;
		}

		public String getString(int index, String def) throws Exception {
			return data[index];
		}

		public int getInteger(String key, int def) throws Exception {
			Integer index = tabFile.fieldIndexMap.get(key);
			if (index != null) {
				return getInteger(index, def);
			}
			return def;
		}

		/**
		 * A cell that is not a valid integer throws NumberFormatException to the caller; the
		 * default is not used in that case.
		 */
		public int getInteger(int index, int def) throws Exception {
			return Integer.parseInt(data[index]);
		}
		
		public long getLong(String key, long def) throws Exception {
			Integer index = tabFile.fieldIndexMap.get(key);
			if (index != null) {
				return getLong(index, def);
			}
			return def;
		}
		
		public long getLong(int index, long def) throws Exception {
			return Long.parseLong(data[index]);
		}
		
		/**
		 * As with getInteger, the default applies only to an unknown column name. Parse errors
		 * propagate from Float.parseFloat.
		 */
		public float getFloat(String key, int def) throws Exception {
			Integer index = tabFile.fieldIndexMap.get(key);
			if (index != null) {
				return getFloat(index, def);
			}
			return def;
		}
		
		public float getFloat(int index, int def) throws Exception {
			return Float.parseFloat(data[index]);
		}

		public double getDouble(String key, int def) throws Exception {
			Integer index = tabFile.fieldIndexMap.get(key);
			if (index != null) {
				return getDouble(index, def);
			}
			return def;
		}
		
		public double getDouble(int index, int def) throws Exception {
			return Double.parseDouble(data[index]);
		}
	}
}
