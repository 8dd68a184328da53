/*
 * Holds one activity's id, repeat batch, start time, value flag and a list of extras keyed by id,
 * as a SerializableBean.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.util.ArrayList;

public class ActivityData extends SerializableBean {
	@FieldNote(info="ID")
	public short id = 0;
	@FieldNote(info="重复批次")
	public short repeat = 0;
	@FieldNote(info="开始时间")
	public long startTime = 0;
	@FieldNote(info="数值标志")
	public int value = 0;
	@FieldNote(info="额外数据")
	public ArrayList<ActivityExtra> extraList = new ArrayList<ActivityExtra>();
	
	@Override
	public String toString() {
		return String.format("%d:%d", id, value);
	}
	
	/**
	 * Returns the first extra with this id, or else creates one with value 0, appends it to
	 * extraList and returns it, so repeated calls with one id share a single entry.
	 */
	public ActivityExtra obtainExtra(int id) {
		for (ActivityExtra extra : extraList) {
			if (extra.id == id) {
				return extra;
			}
		}
		ActivityExtra extra = new ActivityExtra();
		extra.id = id;
		extraList.add(extra);
		return extra;
	}
}
