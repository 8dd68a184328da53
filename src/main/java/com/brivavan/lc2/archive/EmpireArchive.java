/*
 * Stores city records keyed by id, together with a version and a last update time, and serializes
 * them as one byte array. The private map is the working store, and empireDataList only carries
 * the records through serialize and deserialize. serialize copies the map into the list before
 * writing, and deserialize copies the list back into the map after reading. Each emplaceEmpireData
 * call stores a record, raises the version and sets the emergent flag.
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

public class EmpireArchive extends SerializableBean {

	@FieldNote(info="ID")
	public int id = 0;
	@FieldNote(info="版本")
	public int version = 0;
	@FieldNote(info="上次更新时间")
	public long lastUpdateTime = 0;
	/**
	 * Filled only by serialize and read back by deserialize; between those calls it can differ
	 * from the map.
	 */
	@FieldNote(info="城池数据列表")
	public ArrayList<EmpireData> empireDataList = new ArrayList<EmpireData>();
	//	key=id	
	private HashMap<Integer, EmpireData> empireDataMap = new HashMap<Integer, EmpireData>();
	
	private transient volatile boolean	emergent = false;
	
	public int getId() {
		return id;
	}
	
	public int getVersion() {
		return version;
	}
	
	public void incVersion() {
		// The version steps by 2 for each emplaced record, e.g. 4 becomes 6.
		this.version += 2;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	public int getEmpireDataSize() {
		return empireDataMap.size();
	}
	
	public HashMap<Integer, EmpireData> getAllEmpireData() {
		return empireDataMap;
	}

	public EmpireData getEmpireData(int empireId) {
		return empireDataMap.get(empireId);
	}
	
	public void emplaceEmpireData(EmpireData empireData) {
		putEmpireData(empireData);
		incVersion();
		setEmergent(true);
	}
	
	private void putEmpireData(EmpireData empireData) {
		empireDataMap.put(empireData.id, empireData);
	}
	
	private void clearEmpireData() {
		empireDataMap.clear();
	}
	
	public boolean isEmergent() {
		return emergent;
	}
	
	public void setEmergent(boolean emergent) {
		this.emergent = emergent;
	}
	
	public synchronized byte[] serialize() throws Exception {
		// The list is rebuilt from the map first, so the written bytes match the current records,
		// in the map's iteration order.
		empireDataList.clear();
		for (EmpireData empireData : empireDataMap.values()) {
			empireDataList.add(empireData);
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		write(dos);
		dos.close();
		baos.close();
		return baos.toByteArray();
	}

	public synchronized void deserialize(byte[] bytes) throws Exception {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		read(dis);
		dis.close();
		bais.close();
		
		// The map is cleared before it is refilled, so records missing from the bytes disappear;
		// if two listed records share an id, the later one wins.
		clearEmpireData();
		for (EmpireData empireData : empireDataList) {
			putEmpireData(empireData);
		}
	}
}
