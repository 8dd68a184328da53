/*
 * Message with id 5201 holding a result code and a list of diary data records, which starts empty
 * rather than null.
 */
package com.brivavan.lc2.cmd.cs;

import com.brivavan.lc2.archive.DiaryData;
import com.brivavan.lc2.cmd.Message;

import java.util.ArrayList;

/**
 * 查看日记
 * 
 */
public class DiaryViewSC extends Message {
	public static final byte ERROR_ILLEGAL = -99;

	public byte result = 0;
	public ArrayList<DiaryData> diaryList = new ArrayList<DiaryData>();

	/**
	 * 查看日记
	 */
	public DiaryViewSC() {
		super((short) 5201);
	}
}
