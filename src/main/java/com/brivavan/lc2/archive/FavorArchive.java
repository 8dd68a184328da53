/*
 * Keeps aid records keyed by id, with an archive id, a version counter and a last-update time.
 * emplaceFavorData and removeFavorData each change the map, add 2 to the version and set the
 * emergent flag. serialize first copies the map into favorDataList, and deserialize rebuilds the
 * map from that list after reading, so the map is the working copy.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 *	援助
 */

public class FavorArchive extends SerializableBean {
	
	@FieldNote(info = "ID")
	public int id= 0;
	@FieldNote(info = "版本")
	public int version= 0;
	@FieldNote(info = "上次更新时间")
	public long lastUpdateTime= 0;
	@FieldNote(info = "捐赠数据列表")
	public ArrayList<FavorData> favorDataList= new ArrayList<FavorData>();
	
	private HashMap<Integer, FavorData> favorDataMap= new HashMap<Integer, FavorData>();
	
	private transient volatile boolean emergent = false;
	
	public int getId() {
		return id;
	}

	public int getVersion() {
		return version;
	}

	public void incVersion() {
		this.version += 2;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public int getFavorDataSize() {
		return favorDataMap.size();
	}
	
	/**
	 * Returns the live map, so edits made through it do not bump the version or set emergent.
	 */
	public HashMap<Integer, FavorData> getAllFavorData() {
		return favorDataMap;
	}
	
	public FavorData getFavorData(int favorId) {
		return favorDataMap.get(favorId);
	}
	
	public void emplaceFavorData(FavorData favorData) {
		favorDataMap.put(favorData.id, favorData);
		incVersion();
		setEmergent(true);
	}
	
	/**
	 * Removing an id that is absent still bumps the version and sets emergent.
	 */
	public void removeFavorData(int favorId) {
		favorDataMap.remove(favorId);
		incVersion();
		setEmergent(true);
	}

	public boolean isEmergent() {
		return emergent;
	}

	public void setEmergent(boolean emergent) {
		this.emergent = emergent;
	}

	public synchronized byte[] serialize() throws Exception {
		favorDataList.clear();
		for (FavorData factionData : favorDataMap.values())
			favorDataList.add(factionData);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		write(dos);
		dos.close();
		baos.close();
		return baos.toByteArray();
	}

	public synchronized void deserialize(byte[] bytes) throws Exception {
		ByteArrayInputStream baos = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(baos);
		read(dis);
		dis.close();
		baos.close();
		// Cleared first so entries missing from the bytes are dropped; a duplicate id in the list
		// keeps the last one read.
		favorDataMap.clear();
		for (FavorData factionData : favorDataList)
			favorDataMap.put(factionData.id, factionData);
	}
	
}
