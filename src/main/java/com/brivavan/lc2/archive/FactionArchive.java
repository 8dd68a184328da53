/*
 * Keeps a set of faction records keyed by faction id, along with an archive id, a version counter
 * and a last-update time. Changes go through emplaceFactionData, which stores the record, raises
 * the version and sets the emergent flag. serialize copies the map into factionDataList before the
 * inherited write. deserialize reads into that list and then rebuilds the map from it, so the list
 * is the transfer form and the map is the working copy.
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
 *	阵营数据
 */

public class FactionArchive extends SerializableBean {
	
	@FieldNote(info = "ID")
	public int id= 0;
	@FieldNote(info = "版本")
	public int version= 0;
	@FieldNote(info = "上次更新时间")
	public long lastUpdateTime= 0;
	@FieldNote(info = "阵营数据列表")
	public ArrayList<FactionData> factionDataList= new ArrayList<FactionData>();
	
	
	/**
	 * Working index by FactionData.id, filled by emplaceFactionData and by deserialize.
	 */
	private HashMap<Integer, FactionData> factionDataMap= new HashMap<Integer, FactionData>();
	
	/**
	 * Set by every change through emplaceFactionData and cleared only by a setEmergent(false)
	 * call; volatile makes the change visible to other threads.
	 */
	private transient volatile boolean emergent = false;
	
	public int getId() {
		return id;
	}
	
	public int getVersion() {
		return version;
	}

	/**
	 * Each change adds 2, so a new archive reads 2 after its first emplace and 4 after its second.
	 */
	public void incVersion() {
		this.version += 2;
	}


	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	
	public int getFactionDataSize() {
		return factionDataMap.size();
	}
	
	/**
	 * Returns the internal map itself, so changes made through it skip the version bump and the
	 * emergent flag.
	 */
	public HashMap<Integer, FactionData> getAllFactionData() {
		return factionDataMap;
	}
	
	public FactionData getFactionData(int factionId) {
		return factionDataMap.get(factionId);
	}
	
	/**
	 * A record with an id already present replaces the old one.
	 */
	public void emplaceFactionData(FactionData factionData) {
		putFactionData(factionData);
		incVersion();
		setEmergent(true);
	}
	
	private void putFactionData(FactionData factionData) {
		factionDataMap.put(factionData.id, factionData);
	}
	
	private void clearFactionData() {
		factionDataMap.clear();
	}

	public boolean isEmergent() {
		return emergent;
	}

	public void setEmergent(boolean emergent) {
		this.emergent = emergent;
	}

	public synchronized byte[] serialize() throws Exception {
		factionDataList.clear();
		for (FactionData factionData : factionDataMap.values())
			factionDataList.add(factionData);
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
		// Clearing first means no record missing from the bytes survives; a duplicate id in the
		// list keeps the last entry.
		clearFactionData();
		for (FactionData factionData : factionDataList)
			putFactionData(factionData);
	}
	
}
