/*
 * Holds a merged index of entries from one or more pack files as parallel arrays, where index i of
 * every array describes the same entry. Each pack begins with a short entry count and an int data
 * offset shared by all its entries, then for each entry a UTF name, an int offset and an int
 * length. unZip replaces the index with one pack's entries, while addPackedData uses it for the
 * first pack and otherwise appends the new entries after the existing ones.
 */
package com.brivavan.android.resource;

import java.io.DataInputStream;

public class CatPackReader {
	/**
	 * All arrays stay null until the first pack is read, which CatFileReader.getStream checks
	 * through names.
	 */
	public String [] packPath;
	public String [] names;
	public int [] offsets;
	public int [] lens;	
	public int [] dataOffset;
	
	/**
	 * The pack is opened through CatFileReader.read, so its path follows the current read
	 * location; fields are assigned only after the whole header parses, so a failure prints the
	 * exception and keeps the previous index.
	 */
	public void unZip(String packPath){
		try {
			DataInputStream din = new DataInputStream(CatFileReader.read(packPath).read());
			// The entry count is read as a signed 16-bit value.
			int s = din.readShort();
			String [] tpaths = new String[s];
			String [] tnames = new String[s];
			int [] toffsets = new int[s];
			int [] tlens = new int[s];
			int [] tdataOffset = new int[s];
			// Each pack has one data offset, copied to each of its entries so a merged index keeps
			// each pack's own base.
			int pDataOffset = din.readInt();
			for (int i = 0; i < tdataOffset.length; i++) {
				tdataOffset[i] = pDataOffset;
			}
			for (int i = 0; i < s; i++) {
				tpaths[i] = packPath;
				tnames[i] = din.readUTF();
				toffsets[i] = din.readInt();
				tlens[i] = din.readInt();
			}
			din.close();			
			this.packPath = tpaths;
			names = tnames;
			offsets = toffsets;
			lens = tlens;
			dataOffset = tdataOffset;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addPackedData(String path){
		// A null packPath means nothing is loaded yet, so the first pack becomes the whole index.
		if(this.packPath == null){
			unZip(path);
		}else {
			try {
				DataInputStream din = new DataInputStream(CatFileReader.read(path).read());
				int s = din.readShort();
				String [] packPath = new String[s];
				String [] names = new String[s];
				int [] offsets = new int[s];
				int [] lens = new int[s];	
				int [] dataOffset = new int[s];
				int pDataOffset = din.readInt();
				for (int i = 0; i < dataOffset.length; i++) {
					dataOffset[i] = pDataOffset;
				}
				for (int i = 0; i < s; i++) {
					packPath[i] = path;
					names[i] = din.readUTF();
					offsets[i] = din.readInt();
					lens[i] = din.readInt();
				}
				din.close();
				
				// The old entries come first and the new pack's follow, e.g. 3 existing plus 2 new
				// gives 5 slots with the new ones at 3 and 4.
				String [] tnames = new String[this.names.length + names.length];
				String [] tpaths = new String[this.packPath.length + packPath.length];
				int [] toffsets = new int[this.names.length + names.length];
				int [] tlens = new int[this.names.length + names.length];	
				int [] tdataOffset = new int[this.names.length + names.length];
				
				for (int i = 0; i < this.names.length; i++) {
					tnames[i] = this.names[i];
					tpaths[i] = this.packPath[i];
					toffsets[i] = this.offsets[i];
					tlens[i] = this.lens[i];	
					tdataOffset[i] = this.dataOffset[i];
				}
				
				for (int i = this.names.length; i < this.names.length + names.length; i++) {
					tnames[i] = names[i - this.names.length];
					tpaths[i] = packPath[i - this.names.length];
					toffsets[i] =  offsets[i - this.names.length];
					tlens[i] =  lens[i - this.names.length];
					tdataOffset[i] =  dataOffset[i - this.names.length];
				}
				
				// Fields are swapped only after both copies finish, so a read error earlier leaves
				// the existing index intact.
				this.names = tnames;
				this.packPath = tpaths;
				this.offsets = toffsets;
				this.lens = tlens;
				this.dataOffset = tdataOffset;				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
