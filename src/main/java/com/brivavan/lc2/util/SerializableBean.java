/*
 * Converts an object's public instance fields to and from a binary stream by reflection, in two
 * formats. serialize and deserialize use a positional format: each field's value goes out in field
 * order with no name or type tag, so the reader must walk the same field list in the same order.
 * write and read use a tagged format: each non-null field goes as its name, a one-byte TYPE_ tag
 * and the value, and a "Z" name with TYPE_END closes the bean, so unknown names can be skipped and
 * fields absent from the stream keep their values. In both formats a nested bean is first written
 * into a buffer by serializeBean or saveBean and then emitted with an int byte count in front.
 * Both formats get their field lists from the shared per-class cache that getClassFields fills.
 */
package com.brivavan.lc2.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses hold their data in public instance fields, because getClassFields uses getFields and
 * so sees only public fields, including public ones inherited from superclasses. Nested beans and
 * bean list elements are recreated with newInstance, so each bean class reached that way needs an
 * accessible no-argument constructor.
 */
public class SerializableBean implements Serializable {

	 private static final long
	 serialVersionUID = 1L;
	/**
	 * Public fields of each runtime class, keyed by class name and shared by all instances and
	 * both formats. getClassFields fills it on first use, and the order of each cached array is
	 * the field order the positional format depends on.
	 */
	private static final ConcurrentHashMap<String, Field[]> fieldsMap = new ConcurrentHashMap<String, Field[]>();
	/**
	 * Tags used only by the tagged format: write puts one before each value, and read chooses its
	 * decoder by comparing against them. The positional format writes no tags. TYPE_END is written
	 * after the name "Z" to close a bean.
	 */
	public static byte TYPE_END = -1;
	public static byte TYPE_BOOLEAN = 0;
	public static byte TYPE_BYTE = 1;
	public static byte TYPE_SHORT = 2;
	public static byte TYPE_INT = 3;
	public static byte TYPE_FLOAT = 4;
	public static byte TYPE_LONG = 5;
	public static byte TYPE_DOUBLE = 6;
	public static byte TYPE_STRING = 7;
	public static byte TYPE_BEAN = 8;
	/**
	 * The hex tags 0x21 to 0x23 are 33 to 35, above the two-dimensional range, so no two tags
	 * share a value.
	 */
	public static byte TYPE_ANTI_CRACK_NUM = 0x21;
	public static byte TYPE_ANTI_CRACK_NUMF = 0x22;
	public static byte TYPE_ANTI_CRACK_NUML = 0x23;

	public static byte TYPE_BOOL_ARRAY = 9;
	public static byte TYPE_BYTE_ARRAY = 10;
	public static byte TYPE_SHORT_ARRAY = 11;
	public static byte TYPE_INT_ARRAY = 12;
	public static byte TYPE_FLOAT_ARRAY = 13;
	public static byte TYPE_LONG_ARRAY = 14;
	public static byte TYPE_DOUBLE_ARRAY = 15;
	public static byte TYPE_STRING_ARRAY = 16;
	public static byte TYPE_BEAN_ARRAY = 17;
	/**
	 * These are 18 to 20, the gap between the array tags (9 to 17) and the list tags (21 to 29).
	 */
	public static byte TYPE_ANTI_CRACK_NUMF_ARRAY = 0x12;
	public static byte TYPE_ANTI_CRACK_NUM_ARRAY = 0x13;
	public static byte TYPE_ANTI_CRACK_NUML_ARRAY = 0x14;
	
	public static byte TYPE_BOOL_ARRAYLIST = 21;
	public static byte TYPE_BYTE_ARRYALIST = 22;
	public static byte TYPE_SHORT_ARRAYLIST = 23;
	public static byte TYPE_INT_ARRAYLIST = 24;
	public static byte TYPE_FLOAT_ARRAYLIST = 25;
	public static byte TYPE_LONG_ARRAYLIST = 26;
	public static byte TYPE_DOUBLE_ARRAYLIST = 27;
	public static byte TYPE_STRING_ARRAYLIST = 28;
	public static byte TYPE_BEAN_ARRAYLIST = 29;
	/**
	 * These are 36 to 38, after the single AntiCrackNum tags at 33 to 35.
	 */
	public static byte TYPE_ANTI_CRACK_NUM_ARRAYLIST = 0x24;
	public static byte TYPE_ANTI_CRACK_NUMF_ARRAYLIST = 0x25;
	public static byte TYPE_ANTI_CRACK_NUML_ARRAYLIST = 0x26;
	
	public static byte TYPE_BOOL_ARRAY_D2 = 30;
	public static byte TYPE_INT_ARRAY_D2 = 31;
	public static byte TYPE_STRING_ARRAY_D2 = 32;

	/**
	 * Writes this bean in positional form. For each public non-static field, in cached order, only
	 * the raw value is written, and the branch is chosen by the runtime type of the value. Arrays
	 * and lists are preceded by an int count, and nested beans by an int byte count from
	 * serializeBean. deserialize can read this back only if it walks the same fields in the same
	 * order and picks the same branch for each one.
	 */
	public synchronized void serialize(DataOutputStream dou)
	{
		try{
			Field[] fields = this.getClassFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				// Static fields are skipped, so class-wide constants such as the inherited TYPE_
				// tags are never written.
				if (!Modifier.isStatic(f.getModifiers())
						&& !Modifier.isPrivate(f.getModifiers())) {
					// Primitive fields come back boxed from Field.get, which is why the branches
					// below test wrapper classes.
					Object value = f.get(this);
					// A null field goes as an empty one of its declared type, so the fields after it
					// stay in step.
					if (value == null)
						value = emptyOf(f.getType());
					// Values use DataOutputStream's big-endian encoding; for example, an int 258
					// is written as the bytes 00 00 01 02.
					if (value instanceof Boolean) {
						dou.writeBoolean((Boolean) (value));
					} else if (value instanceof Byte) {
						dou.writeByte((Byte) value);
					} else if (value instanceof Short) {
						dou.writeShort((Short) value);
					} else if (value instanceof Integer) {
						dou.writeInt((Integer) value);
					} else if (value instanceof Long) {
						dou.writeLong((Long) value);
					} else if (value instanceof Float) {
						dou.writeFloat((Float) value);
					} else if (value instanceof Double) {
						dou.writeDouble((Double) value);
					} else if (value instanceof String) {
						String s = (String) value;
						// writeUTF puts a two-byte length before the modified UTF-8 bytes, so "ab"
						// takes 4 bytes. A string whose encoding exceeds 65535 bytes makes it
						// throw.
						dou.writeUTF(s);
					} else if ((value instanceof AntiCrackNum)) {
						AntiCrackNum num = (AntiCrackNum)value;
						// Only the number from getValue is written, as a plain int. deserialize
						// rebuilds the wrapper with new AntiCrackNum(int).
						dou.writeInt(num.getValue());
					} else if ((value instanceof AntiCrackNumF)) {
						AntiCrackNumF numF = (AntiCrackNumF)value;
						dou.writeFloat(numF.getValue());
					} else if ((value instanceof AntiCrackNumL)) {
						AntiCrackNumL numL = (AntiCrackNumL)value;
						dou.writeLong(numL.getValue());
					} else if (value instanceof SerializableBean) {
						// The nested bean is serialized into its own buffer and emitted as an int
						// byte count followed by those bytes.
						SerializableBean pb = (SerializableBean) value;
						if (pb == null) {
							serializeBean(dou, new SerializableBean());
						} else {
							serializeBean(dou, pb);
						}
					} else if (value instanceof boolean[]) {
						boolean[] b = ((boolean[]) value);
						// Each array is written as an int element count followed by the elements;
						// for example, a boolean[] of length 3 takes 4 + 3 = 7 bytes.
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeBoolean(b[j]);
						}
					} else if (value instanceof byte[]) {
						byte[] b = (byte[]) value;
						dou.writeInt(b.length);
						// A byte array is copied in one write after its count.
						dou.write(b);
					} else if (value instanceof short[]) {
						short[] b = (short[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeShort(b[j]);
						}
					} else if (value instanceof int[]) {
						int[] b = (int[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j]);
						}
					} else if (value instanceof long[]) {
						long[] b = (long[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeLong(b[j]);
						}
					} else if (value instanceof float[]) {
						float[] b = (float[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeFloat(b[j]);
						}
					} else if (value instanceof double[]) {
						double[] b = (double[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeDouble(b[j]);
						}
					} else if (value instanceof String[]) {
						String[] b = (String[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							// writeUTF needs a non-null string, so a null element aborts the whole
							// call with a RuntimeException.
							dou.writeUTF(b[j]);
						}
					} else if (value instanceof AntiCrackNum[]) {
						AntiCrackNum[] b = (AntiCrackNum[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt((b[j]).getValue());
						}
					} else if (value instanceof AntiCrackNumF[]) {
						AntiCrackNumF[] b = (AntiCrackNumF[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeFloat((b[j]).getValue());
						}
					} else if (value instanceof AntiCrackNumL[]) {
						AntiCrackNumL[] b = (AntiCrackNumL[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeLong((b[j]).getValue());
						}
					} else if (value instanceof SerializableBean[]) {
						SerializableBean[] a = (SerializableBean[]) value;
						dou.writeInt(a.length);
						for (int j = 0; j < a.length; j++) {
							if (a[j] == null) {
								// A null element is written as a blob from a bare
								// SerializableBean. That class has only static fields, so its blob
								// is a count of 0 with no bytes after it.
								serializeBean(dou, new SerializableBean());
							} else {
								serializeBean(dou, a[j]);
							}
						}
					} else if (value instanceof boolean[][]) {
						boolean[][] b = (boolean[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							// Each row carries its own count, so rows may differ in length. For
							// example, {{true},{false,true}} writes 2, then 1 and true, then 2,
							// false and true.
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeBoolean(b[j][j2]);
							}
						}
					} else if (value instanceof int[][]) {
						int[][] b = (int[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeInt(b[j][j2]);
							}
						}
					} else if (value instanceof String[][]) {
						String[][] b = (String[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeUTF(b[j][j2]);
							}
						}
					} else if (value instanceof java.util.ArrayList<?>) {
						// The element type comes from the field's declared generic type, not from
						// the list's contents. The field must therefore be declared with a type
						// argument such as ArrayList<Integer>, because a raw ArrayList field fails
						// this cast.
						ParameterizedType trueType = (ParameterizedType) f
								.getGenericType();
						// For a Class, Type.toString gives "class " followed by the name, which is
						// the same form Boolean.class.toString() and the others produce, so
						// comparing the strings identifies the element class.
						String argsClz = trueType.getActualTypeArguments()[0]
								.toString();
						if (argsClz.equals(Boolean.class.toString())) {
							java.util.ArrayList<Boolean> array = (java.util.ArrayList<Boolean>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeBoolean(array.get(j));
							}
						} else if (argsClz.equals(Byte.class.toString())) {
							java.util.ArrayList<Byte> array = (java.util.ArrayList<Byte>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeByte(array.get(j));
							}
						} else if (argsClz.equals(Short.class.toString())) {
							java.util.ArrayList<Short> array = (java.util.ArrayList<Short>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeShort(array.get(j));
							}
						} else if (argsClz.equals(Integer.class.toString())) {
							java.util.ArrayList<Integer> array = (java.util.ArrayList<Integer>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeInt(array.get(j));
							}
						} else if (argsClz.equals(Long.class.toString())) {
							java.util.ArrayList<Long> array = (java.util.ArrayList<Long>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeLong(array.get(j));
							}
						} else if (argsClz.equals(Float.class.toString())) {
							java.util.ArrayList<Float> array = (java.util.ArrayList<Float>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeFloat(array.get(j));
							}
						} else if (argsClz.equals(Double.class.toString())) {
							java.util.ArrayList<Double> array = (java.util.ArrayList<Double>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeDouble(array.get(j));
							}
						} else if (argsClz.equals(String.class.toString())) {
							java.util.ArrayList<String> array = (java.util.ArrayList<String>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeUTF(array.get(j));
							}
						} else if (argsClz.equals(AntiCrackNum.class.toString())) {
							java.util.ArrayList<AntiCrackNum> array = (java.util.ArrayList<AntiCrackNum>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeInt(array.get(j).getValue());
							}
						} else if (argsClz.equals(AntiCrackNumF.class.toString())) {
							java.util.ArrayList<AntiCrackNumF> array = (java.util.ArrayList<AntiCrackNumF>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeFloat(array.get(j).getValue());
							}
						} else if (argsClz.equals(AntiCrackNumL.class.toString())) {
							java.util.ArrayList<AntiCrackNumL> array = (java.util.ArrayList<AntiCrackNumL>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeLong(array.get(j).getValue());
							}
						} else {
							// Any element type not matched above is treated as a list of beans.
							// Each element is length-prefixed like a nested bean field, and a null
							// element becomes an empty bean blob.
							java.util.ArrayList<SerializableBean> array = (java.util.ArrayList<SerializableBean>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								if (array.get(j) == null) {
									serializeBean(dou, new SerializableBean());
								} else {
									serializeBean(dou, array.get(j));
								}
							}
						}
					} else
						System.err.println("未知类型！");
				}
			}
		}catch(Exception ex){
			// Reflection and stream exceptions all leave as an unchecked RuntimeException with the
			// cause attached.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Reads positional data produced by serialize into this bean's fields. The decoder for each
	 * field is chosen from the field's current value, or from an empty value of its declared type
	 * when it is null. So the reader's own fields decide how many bytes are consumed, since the
	 * stream carries no names or tags. Each decoded value is then stored back into its field.
	 */
	public synchronized void deserialize(DataInputStream dis)
	{
		try {
			Field[] fields = this.getClassFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				if (!Modifier.isStatic(f.getModifiers())
						&& !Modifier.isPrivate(f.getModifiers())) {
					Object o = null;
					// The current value only selects the decoder, except for bean arrays and
					// lists, which are filled in place.
					Object value = f.get(this);
					// A null field goes as an empty one of its declared type, so the fields after it
					// stay in step.
					if (value == null)
						value = emptyOf(f.getType());
					if (value instanceof Boolean) {
						o = dis.readBoolean();
					} else if (value instanceof Byte) {
						o = dis.readByte();

					} else if (value instanceof Short) {
						o = dis.readShort();

					} else if (value instanceof Integer) {
						o = dis.readInt();
					} else if (value instanceof Long) {
						o = dis.readLong();

					} else if (value instanceof Float) {
						o = dis.readFloat();
					} else if (value instanceof Double) {
						o = dis.readDouble();
					} else if (value instanceof String) {
						o = dis.readUTF();
					} else if ((value instanceof AntiCrackNum)) {
						int intValue = dis.readInt();
						AntiCrackNum num = new AntiCrackNum(intValue);
						o = num;
					} else if ((value instanceof AntiCrackNumF)) {
						float floatValue = dis.readFloat();
						AntiCrackNumF numF = new AntiCrackNumF(floatValue);
						o = numF;
					} else if ((value instanceof AntiCrackNumL)) {
						long longValue = dis.readLong();
						AntiCrackNumL numL = new AntiCrackNumL(longValue);
						o = numL;
					} else if (value instanceof SerializableBean) {
						if (value == null) {
							int len = readLength(dis);
							byte[] b = new byte[len];
							dis.readFully(b);
						} else {
							// The byte count from serializeBean is read and dropped, because the
							// nested bean's own deserialize consumes exactly its fields.
							dis.readInt();
							// A new instance of the value's runtime class receives the data, so a
							// subclass held in the field is recreated as that subclass.
							SerializableBean p = (SerializableBean) value
									.getClass().newInstance();
							p.deserialize(dis);
							o = p;
						}
					} else if (value instanceof boolean[]) {
						// Array counts go through readLength, which rejects a negative count, or
						// one larger than the bytes still available, before any array is
						// allocated.
						int len = readLength(dis);
						boolean[] b = new boolean[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readBoolean();
						}
						o = b;
					} else if (value instanceof byte[]) {
						int len = readLength(dis);
						byte[] b = new byte[len];
						dis.read(b);
						o = b;
					} else if (value instanceof short[]) {
						int len = readLength(dis);
						short[] b = new short[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readShort();
						}
						o = b;
					} else if (value instanceof int[]) {
						int len = readLength(dis);
						int[] b = new int[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readInt();
						}
						o = b;
					} else if (value instanceof long[]) {
						int len = readLength(dis);
						long[] b = new long[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readLong();
						}
						o = b;
					} else if (value instanceof float[]) {
						int len = readLength(dis);
						float[] b = new float[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readFloat();
						}
						o = b;
					} else if (value instanceof double[]) {
						int len = readLength(dis);
						double[] b = new double[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readDouble();
						}
						o = b;
					} else if (value instanceof String[]) {
						int len = readLength(dis);
						String[] b = new String[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = dis.readUTF();
						}
						o = b;
					} else if (value instanceof AntiCrackNum[]) {
						int len = readLength(dis);
						AntiCrackNum[] b = new AntiCrackNum[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = new AntiCrackNum(dis.readInt());
						}
						o = b;
					} else if (value instanceof AntiCrackNumF[]) {
						int len = readLength(dis);
						AntiCrackNumF[] b = new AntiCrackNumF[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = new AntiCrackNumF(dis.readFloat());
						}
						o = b;
					} else if (value instanceof AntiCrackNumL[]) {
						int len = readLength(dis);
						AntiCrackNumL[] b = new AntiCrackNumL[len];
						for (int j = 0; j < b.length; j++) {
							b[j] = new AntiCrackNumL(dis.readLong());
						}
						o = b;
					} else if (value instanceof SerializableBean[]) {
						// The element count comes from the stream, but the number of slots and
						// each element's class come from the array already in the field.
						int len = dis.readInt();
						SerializableBean[] a = (SerializableBean[]) value;
						for (int j = 0; j < len; j++) {
							// Elements past the array's end or in null slots are skipped by their
							// byte count. For example, a stream count of 3 read into a two-slot
							// array fills slots 0 and 1 and discards the third blob.
							if (j >= a.length || a[j] == null) {
								int len2 = readLength(dis);
								byte[] b = new byte[len2];
								dis.readFully(b);
							} else {
								dis.readInt();
								SerializableBean p = (SerializableBean) a[j]
										.getClass().newInstance();
								p.deserialize(dis);
								a[j] = p;
							}
						}
						// The same array instance is stored back into the field.
						o = a;
					} else if (value instanceof boolean[][]) {
						int len = readLength(dis);
						boolean[][] b = new boolean[len][];
						for (int j = 0; j < b.length; j++) {
							b[j] = new boolean[readLength(dis)];
							for (int j2 = 0; j2 < b[j].length; j2++) {
								b[j][j2] = dis.readBoolean();
							}
						}
						o = b;
					} else if (value instanceof int[][]) {
						int len = readLength(dis);
						int[][] b = new int[len][];
						for (int j = 0; j < b.length; j++) {
							b[j] = new int[readLength(dis)];
							for (int j2 = 0; j2 < b[j].length; j2++) {
								b[j][j2] = dis.readInt();
							}
						}
						o = b;
					} else if (value instanceof String[][]) {
						int len = readLength(dis);
						String[][] b = new String[len][];
						for (int j = 0; j < b.length; j++) {
							b[j] = new String[readLength(dis)];
							for (int j2 = 0; j2 < b[j].length; j2++) {
								b[j][j2] = dis.readUTF();
							}
						}
						o = b;
					} else if (value instanceof java.util.ArrayList<?>) {
						ParameterizedType trueType = (ParameterizedType) f
								.getGenericType();
						String argsClz = trueType.getActualTypeArguments()[0]
								.toString();
						// The element class is loaded by name after dropping the 6-character
						// "class " prefix. This runs before the branches, so it happens for boxed
						// element types too.
						Class<?> clazz = Class
								.forName(trueType.getActualTypeArguments()[0]
										.toString().substring(6));
						// Elements are appended to the list already held by the field, and nothing
						// here clears it first. A field holding 2 items that reads 3 therefore
						// ends with 5.
						if (argsClz.equals(Integer.class.toString())) {
							java.util.ArrayList<Integer> array = (java.util.ArrayList<Integer>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readInt());
							}
						} else if (argsClz.equals(Long.class.toString())) {
							java.util.ArrayList<Long> array = (java.util.ArrayList<Long>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readLong());
							}
						} else if (argsClz.equals(String.class.toString())) {
							java.util.ArrayList<String> array = (java.util.ArrayList<String>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readUTF());
							}
						} else if (argsClz.equals(Short.class.toString())) {
							java.util.ArrayList<Short> array = (java.util.ArrayList<Short>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readShort());
							}
						} else if (argsClz.equals(Byte.class.toString())) {
							java.util.ArrayList<Byte> array = (java.util.ArrayList<Byte>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readByte());
							}
						} else if (argsClz.equals(Boolean.class.toString())) {
							java.util.ArrayList<Boolean> array = (java.util.ArrayList<Boolean>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readBoolean());
							}
						} else if (argsClz.equals(Double.class.toString())) {
							java.util.ArrayList<Double> array = (java.util.ArrayList<Double>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readDouble());
							}
						} else if (argsClz.equals(Float.class.toString())) {
							java.util.ArrayList<Float> array = (java.util.ArrayList<Float>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(dis.readFloat());
							}
						} else if (argsClz.equals(AntiCrackNum.class.toString())) {
							java.util.ArrayList<AntiCrackNum> array = (java.util.ArrayList<AntiCrackNum>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(new AntiCrackNum(dis.readInt()));
							}
						} else if (argsClz.equals(AntiCrackNumF.class.toString())) {
							java.util.ArrayList<AntiCrackNumF> array = (java.util.ArrayList<AntiCrackNumF>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(new AntiCrackNumF(dis.readFloat()));
							}
						} else if (argsClz.equals(AntiCrackNumL.class.toString())) {
							java.util.ArrayList<AntiCrackNumL> array = (java.util.ArrayList<AntiCrackNumL>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								array.add(new AntiCrackNumL(dis.readLong()));
							}
						} else {
							java.util.ArrayList<SerializableBean> array = (java.util.ArrayList<SerializableBean>) value;
							int len = dis.readInt();
							for (int j = 0; j < len; j++) {
								// The byte count is dropped, and a new instance of the declared
								// element class reads its own fields.
								dis.readInt();
								SerializableBean p = (SerializableBean) clazz
										.newInstance();
								p.deserialize(dis);
								array.add(p);
							}
						}
						// The same list object is written back to the field.
						o = value;
					} else
						System.err.println("未知类型！");

					// When no branch matched, o is still null and the field is set to null.
					// Field.set throws if o does not fit the field's type, for example null into a
					// primitive, and that surfaces as a RuntimeException.
					if (f != null)
						f.set(this, o);
				}
			}
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Writes this bean in the tagged format. For each public instance field whose value is not
	 * null, it writes the name with writeUTF, a TYPE_ tag, and then the same value encoding
	 * serialize uses. After the last field come the name "Z" and TYPE_END, which is where read
	 * stops.
	 */
	public synchronized void write(DataOutputStream dou)
	{
		try{
			Field[] fields = this.getClassFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				if (!Modifier.isStatic(f.getModifiers())
						&& !Modifier.isPrivate(f.getModifiers())) {
					Object value = f.get(this);
					// A null field writes nothing, not even its name, so read leaves that field as
					// it is.
					if (value == null)
						continue;
					// The name lets read match the value to a field by name, so fields can be
					// reordered, added or removed between writer and reader.
					dou.writeUTF(f.getName());
					if (value instanceof Boolean) {
						dou.writeByte(TYPE_BOOLEAN);
						dou.writeBoolean((Boolean) (value));
					} else if (value instanceof Byte) {
						dou.writeByte(TYPE_BYTE);
						dou.writeByte((Byte) value);
					} else if (value instanceof Short) {
						dou.writeByte(TYPE_SHORT);
						dou.writeShort((Short) value);
					} else if (value instanceof Integer) {
						dou.writeByte(TYPE_INT);
						dou.writeInt((Integer) value);
					} else if (value instanceof Long) {
						dou.writeByte(TYPE_LONG);
						dou.writeLong((Long) value);
					} else if (value instanceof Float) {
						dou.writeByte(TYPE_FLOAT);
						dou.writeFloat((Float) value);
					} else if (value instanceof Double) {
						dou.writeByte(TYPE_DOUBLE);
						dou.writeDouble((Double) value);
					} else if (value instanceof String) {
						dou.writeByte(TYPE_STRING);
						String s = (String) value;
						dou.writeUTF(s);
					} else if ((value instanceof AntiCrackNum)) {
						dou.writeByte(TYPE_ANTI_CRACK_NUM);
						AntiCrackNum num = (AntiCrackNum)value;
						dou.writeInt(num.getValue());
					} else if ((value instanceof AntiCrackNumF)) {
						dou.writeByte(TYPE_ANTI_CRACK_NUMF);
						AntiCrackNumF numF = (AntiCrackNumF)value;
						dou.writeFloat(numF.getValue());
					} else if ((value instanceof AntiCrackNumL)) {
						dou.writeByte(TYPE_ANTI_CRACK_NUML);
						AntiCrackNumL numL = (AntiCrackNumL)value;
						dou.writeLong(numL.getValue());
					} else if (value instanceof SerializableBean) {
						// The nested bean's whole tagged output, end marker included, goes out
						// through saveBean as an int byte count followed by those bytes.
						dou.writeByte(TYPE_BEAN);
						SerializableBean pb = (SerializableBean) value;
						if (pb == null) {
							saveBean(dou, new SerializableBean());
						} else {
							saveBean(dou, pb);
						}
					} else if (value instanceof boolean[]) {
						dou.writeByte(TYPE_BOOL_ARRAY);
						boolean[] b = ((boolean[]) value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeBoolean(b[j]);
						}
					} else if (value instanceof byte[]) {
						dou.writeByte(TYPE_BYTE_ARRAY);
						byte[] b = (byte[]) value;
						dou.writeInt(b.length);
						dou.write(b);
					} else if (value instanceof short[]) {
						dou.writeByte(TYPE_SHORT_ARRAY);
						short[] b = (short[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeShort(b[j]);
						}
					} else if (value instanceof int[]) {
						dou.writeByte(TYPE_INT_ARRAY);
						int[] b = (int[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j]);
						}
					} else if (value instanceof long[]) {
						dou.writeByte(TYPE_LONG_ARRAY);
						long[] b = (long[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeLong(b[j]);
						}
					} else if (value instanceof float[]) {
						dou.writeByte(TYPE_FLOAT_ARRAY);
						float[] b = (float[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeFloat(b[j]);
						}
					} else if (value instanceof double[]) {
						dou.writeByte(TYPE_DOUBLE_ARRAY);
						double[] b = (double[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeDouble(b[j]);
						}
					} else if (value instanceof String[]) {
						dou.writeByte(TYPE_STRING_ARRAY);
						String[] b = (String[]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeUTF(b[j]);
						}
					} else if (value instanceof AntiCrackNum[]) {
						dou.writeByte(TYPE_ANTI_CRACK_NUM_ARRAY);
						AntiCrackNum[] b = (AntiCrackNum[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt((b[j]).getValue());
						}
					} else if (value instanceof AntiCrackNumF[]) {
						dou.writeByte(TYPE_ANTI_CRACK_NUMF_ARRAY);
						AntiCrackNumF[] b = (AntiCrackNumF[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeFloat((b[j]).getValue());
						}
					} else if (value instanceof AntiCrackNumL[]) {
						dou.writeByte(TYPE_ANTI_CRACK_NUML_ARRAY);
						AntiCrackNumL[] b = (AntiCrackNumL[])(value);
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeLong((b[j]).getValue());
						}
					} else if (value instanceof SerializableBean[]) {
						dou.writeByte(TYPE_BEAN_ARRAY);
						SerializableBean[] a = (SerializableBean[]) value;
						dou.writeInt(a.length);
						for (int j = 0; j < a.length; j++) {
							if (a[j] == null) {
								// A null element becomes a bare SerializableBean blob. It has no
								// instance fields, so the blob is just its end marker: length 4,
								// which is 3 bytes for writeUTF("Z") plus the tag byte.
								saveBean(dou, new SerializableBean());
							} else {
								saveBean(dou, a[j]);
							}
						}
					} else if (value instanceof boolean[][]) {
						dou.writeByte(TYPE_BOOL_ARRAY_D2);
						boolean[][] b = (boolean[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeBoolean(b[j][j2]);
							}
						}
					} else if (value instanceof int[][]) {
						dou.writeByte(TYPE_INT_ARRAY_D2);
						int[][] b = (int[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeInt(b[j][j2]);
							}
						}
					} else if (value instanceof String[][]) {
						dou.writeByte(TYPE_STRING_ARRAY_D2);
						String[][] b = (String[][]) value;
						dou.writeInt(b.length);
						for (int j = 0; j < b.length; j++) {
							dou.writeInt(b[j].length);
							for (int j2 = 0; j2 < b[j].length; j2++) {
								dou.writeUTF(b[j][j2]);
							}
						}
					} else if (value instanceof java.util.ArrayList<?>) {
						// As in serialize, the element type comes from the field's generic
						// declaration, and the tag written reflects that declared type.
						ParameterizedType trueType = (ParameterizedType) f
								.getGenericType();
						String argsClz = trueType.getActualTypeArguments()[0]
								.toString();
						if (argsClz.equals(Integer.class.toString())) {
							dou.writeByte(TYPE_INT_ARRAYLIST);
							java.util.ArrayList<Integer> array = (java.util.ArrayList<Integer>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeInt(array.get(j));
							}
						} else if (argsClz.equals(Long.class.toString())) {
							dou.writeByte(TYPE_LONG_ARRAYLIST);
							java.util.ArrayList<Long> array = (java.util.ArrayList<Long>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeLong(array.get(j));
							}
						} else if (argsClz.equals(String.class.toString())) {
							dou.writeByte(TYPE_STRING_ARRAYLIST);
							java.util.ArrayList<String> array = (java.util.ArrayList<String>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeUTF(array.get(j));
							}
						} else if (argsClz.equals(Short.class.toString())) {
							dou.writeByte(TYPE_SHORT_ARRAYLIST);
							java.util.ArrayList<Short> array = (java.util.ArrayList<Short>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeShort(array.get(j));
							}
						} else if (argsClz.equals(Byte.class.toString())) {
							dou.writeByte(TYPE_BYTE_ARRYALIST);
							java.util.ArrayList<Byte> array = (java.util.ArrayList<Byte>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeByte(array.get(j));
							}
						} else if (argsClz.equals(Boolean.class.toString())) {
							dou.writeByte(TYPE_BOOL_ARRAYLIST);
							java.util.ArrayList<Boolean> array = (java.util.ArrayList<Boolean>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeBoolean(array.get(j));
							}
						} else if (argsClz.equals(Double.class.toString())) {
							dou.writeByte(TYPE_DOUBLE_ARRAYLIST);
							java.util.ArrayList<Double> array = (java.util.ArrayList<Double>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeDouble(array.get(j));
							}
						} else if (argsClz.equals(Float.class.toString())) {
							dou.writeByte(TYPE_FLOAT_ARRAYLIST);
							java.util.ArrayList<Float> array = (java.util.ArrayList<Float>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeFloat(array.get(j));
							}
						} else if (argsClz.equals(AntiCrackNum.class.toString())) {
							dou.writeByte(TYPE_ANTI_CRACK_NUM_ARRAYLIST);
							java.util.ArrayList<AntiCrackNum> array = (java.util.ArrayList<AntiCrackNum>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeInt(array.get(j).getValue());
							}
						} else if (argsClz.equals(AntiCrackNumF.class.toString())) {
							dou.writeByte(TYPE_ANTI_CRACK_NUMF_ARRAYLIST);
							java.util.ArrayList<AntiCrackNumF> array = (java.util.ArrayList<AntiCrackNumF>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeFloat(array.get(j).getValue());
							}
						} else if (argsClz.equals(AntiCrackNumL.class.toString())) {
							dou.writeByte(TYPE_ANTI_CRACK_NUML_ARRAYLIST);
							java.util.ArrayList<AntiCrackNumL> array = (java.util.ArrayList<AntiCrackNumL>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								dou.writeLong(array.get(j).getValue());
							}
						} else {
							// Element types not matched above get TYPE_BEAN_ARRAYLIST, and each
							// element is written as a length-prefixed saveBean blob.
							dou.writeByte(TYPE_BEAN_ARRAYLIST);
							java.util.ArrayList<SerializableBean> array = (java.util.ArrayList<SerializableBean>) value;
							dou.writeInt(array.size());
							for (int j = 0; j < array.size(); j++) {
								if (array.get(j) == null) {
									saveBean(dou, new SerializableBean());
								} else {
									saveBean(dou, array.get(j));
								}
							}
						}
					} else
						System.err.println("未知类型！");
				}
			}
			// end marker read back by read()
			dou.writeUTF("Z");
			// read returns as soon as it meets this tag, whatever name came before it.
			dou.writeByte(TYPE_END);
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Reads the tagged format into this bean. For each entry it reads a name and a tag, looks the
	 * name up among the cached fields, and decodes the value according to the tag. An unknown name
	 * still has its value consumed and then discarded. Reading stops at a TYPE_END tag or when
	 * available() reports no more bytes, and fields absent from the stream keep their current
	 * values.
	 */
	public synchronized void read(DataInputStream dis)
	{
		try {
			Field[] fields = this.getClassFields();
			// The loop condition uses available(), so reading ends whenever it reports 0, even
			// without an end marker. A nested bean normally returns at its own TYPE_END first.
			int dataLen = dis.available();
			while(dataLen > 0){
				String fieldName = dis.readUTF();
				byte type = dis.readByte();
				// Lookup is a linear search by name. A name with no matching public field gives
				// null, and its value is then read only to skip it.
				Field f = getField(fields, fieldName);
				Object value = null;
				if(f==null)
					value = null;
				else
					value = f.get(this);
				Object o = null;
				if (type == TYPE_BOOLEAN) {
					o = dis.readBoolean();
				} else if (type == TYPE_BYTE) {
					o = dis.readByte();

				} else if (type == TYPE_SHORT) {
					o = dis.readShort();

				} else if (type == TYPE_INT) {
					o = dis.readInt();
				} else if (type == TYPE_LONG) {
					o = dis.readLong();

				} else if (type == TYPE_FLOAT) {
					o = dis.readFloat();
				} else if (type == TYPE_DOUBLE) {
					o = dis.readDouble();
				} else if (type == TYPE_STRING) {
					o = dis.readUTF();
				} else if (type == TYPE_ANTI_CRACK_NUM) {
					int intValue = dis.readInt();
					AntiCrackNum num = new AntiCrackNum(intValue);
					o = num;
				} else if (type == TYPE_ANTI_CRACK_NUMF) {
					float floatValue = dis.readFloat();
					AntiCrackNumF numF = new AntiCrackNumF(floatValue);
					o = numF;
				} else if (type == TYPE_ANTI_CRACK_NUML) {
					long longValue = dis.readLong();
					AntiCrackNumL numL = new AntiCrackNumL(longValue);
					o = numL;
				} else if (type == TYPE_BEAN) {
					// With no field to receive it, the nested bean's bytes are skipped using the
					// length prefix. Otherwise the prefix is dropped and a new instance reads
					// until its own TYPE_END. Its class is the current value's class, or the
					// field's declared type when the field holds null, so that declared type must
					// be instantiable.
					if (value == null && f == null) {
						int len = readLength(dis);
						byte[] b = new byte[len];
						dis.readFully(b);
					} else {
						dis.readInt();
						SerializableBean p = (SerializableBean) (value != null ? value
								.getClass() : f.getType()).newInstance();
						p.read(dis);
						o = p;
					}
				} else if (type == TYPE_BOOL_ARRAY) {
					int len = readLength(dis);
					boolean[] b = new boolean[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readBoolean();
					}
					o = b;
				} else if (type == TYPE_BYTE_ARRAY) {
					int len = readLength(dis);
					byte[] b = new byte[len];
					dis.read(b);
					o = b;
				} else if (type == TYPE_SHORT_ARRAY) {
					int len = readLength(dis);
					short[] b = new short[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readShort();
					}
					o = b;
				} else if (type == TYPE_INT_ARRAY) {
					int len = readLength(dis);
					int[] b = new int[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readInt();
					}
					o = b;
				} else if (type == TYPE_LONG_ARRAY) {
					int len = readLength(dis);
					long[] b = new long[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readLong();
					}
					o = b;
				} else if (type == TYPE_FLOAT_ARRAY) {
					int len = readLength(dis);
					float[] b = new float[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readFloat();
					}
					o = b;
				} else if (type == TYPE_DOUBLE_ARRAY) {
					int len = readLength(dis);
					double[] b = new double[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readDouble();
					}
					o = b;
				} else if (type == TYPE_STRING_ARRAY) {
					int len = readLength(dis);
					String[] b = new String[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = dis.readUTF();
					}
					o = b;
				} else if (type == TYPE_ANTI_CRACK_NUM_ARRAY) {
					int len = readLength(dis);
					AntiCrackNum[] b = new AntiCrackNum[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = new AntiCrackNum(dis.readInt());
					}
					o = b;
				} else if (type == TYPE_ANTI_CRACK_NUMF_ARRAY) {
					int len = readLength(dis);
					AntiCrackNumF[] b = new AntiCrackNumF[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = new AntiCrackNumF(dis.readFloat());
					}
					o = b;
				} else if (type == TYPE_ANTI_CRACK_NUML_ARRAY) {
					int len = readLength(dis);
					AntiCrackNumL[] b = new AntiCrackNumL[len];
					for (int j = 0; j < b.length; j++) {
						b[j] = new AntiCrackNumL(dis.readLong());
					}
					o = b;
				} else if (type == TYPE_BEAN_ARRAY) {
					// When the field is missing or null, every element blob is skipped by its
					// length and o stays null. Otherwise elements are decoded into the existing
					// array as in deserialize, and elements in null slots or beyond the array's
					// end are skipped.
					int len = dis.readInt();
					if (value == null) {
						for (int i = 0; i < len; i++) {
							int len2 = readLength(dis);
							byte[] b = new byte[len2];
							dis.readFully(b);
						}
					} else {
						SerializableBean[] a = (SerializableBean[]) value;
						for (int j = 0; j < len; j++) {
							if (j >= a.length || a[j] == null) {
								int len2 = readLength(dis);
								byte[] b = new byte[len2];
								dis.readFully(b);
							} else {
								dis.readInt();
								SerializableBean p = (SerializableBean) a[j]
										.getClass().newInstance();
								p.read(dis);
								a[j] = p;
							}
						}
						o = a;
					}
				} else if (type == TYPE_BOOL_ARRAY_D2) {
					int len = readLength(dis);
					boolean[][] b = new boolean[len][];
					for (int j = 0; j < b.length; j++) {
						b[j] = new boolean[readLength(dis)];
						for (int j2 = 0; j2 < b[j].length; j2++) {
							b[j][j2] = dis.readBoolean();
						}
					}
					o = b;
				} else if (type == TYPE_INT_ARRAY_D2) {
					int len = readLength(dis);
					int[][] b = new int[len][];
					for (int j = 0; j < b.length; j++) {
						b[j] = new int[readLength(dis)];
						for (int j2 = 0; j2 < b[j].length; j2++) {
							b[j][j2] = dis.readInt();
						}
					}
					o = b;
				} else if (type == TYPE_STRING_ARRAY_D2) {
					int len = readLength(dis);
					String[][] b = new String[len][];
					for (int j = 0; j < b.length; j++) {
						b[j] = new String[readLength(dis)];
						for (int j2 = 0; j2 < b[j].length; j2++) {
							b[j][j2] = dis.readUTF();
						}
					}
					o = b;
				} else if (type == TYPE_BOOL_ARRAYLIST || type == TYPE_BYTE_ARRYALIST || type == TYPE_SHORT_ARRAYLIST || type == TYPE_INT_ARRAYLIST
						  || type == TYPE_LONG_ARRAYLIST || type == TYPE_FLOAT_ARRAYLIST || type == TYPE_DOUBLE_ARRAYLIST
						  || type == TYPE_STRING_ARRAYLIST || type == TYPE_BEAN_ARRAYLIST
						  || type == TYPE_ANTI_CRACK_NUM_ARRAYLIST || type == TYPE_ANTI_CRACK_NUMF_ARRAYLIST || type == TYPE_ANTI_CRACK_NUML_ARRAYLIST) {
					// A missing field or a null list means the elements are read and dropped
					// according to the stream's tag, and each bean list element is skipped by its
					// byte count.
					if (value == null) {
						int len = dis.readInt();
						for (int i = 0; i < len; i++) {
							if (type == TYPE_INT_ARRAYLIST) {
								dis.readInt();
							} else if (type == TYPE_LONG_ARRAYLIST) {
								dis.readLong();
							} else if (type == TYPE_STRING_ARRAYLIST) {
								dis.readUTF();
							} else if (type == TYPE_SHORT_ARRAYLIST) {
								dis.readShort();
							} else if (type == TYPE_BYTE_ARRYALIST) {
								dis.readByte();
							} else if (type == TYPE_BOOL_ARRAYLIST) {
								dis.readBoolean();
							} else if (type == TYPE_DOUBLE_ARRAYLIST) {
								dis.readDouble();
							} else if (type == TYPE_FLOAT_ARRAYLIST) {
								dis.readFloat();
							} else if (type == TYPE_ANTI_CRACK_NUM_ARRAYLIST) {
								dis.readInt();
							} else if (type == TYPE_ANTI_CRACK_NUMF_ARRAYLIST) {
								dis.readFloat();
							} else if (type == TYPE_ANTI_CRACK_NUML_ARRAYLIST) {
								dis.readLong();
							} else if (type == TYPE_BEAN_ARRAYLIST) {
								int len2 = readLength(dis);
								byte[] b = new byte[len2];
								dis.readFully(b);
							}
						}
					} else if (value instanceof java.util.ArrayList<?>) {
						ParameterizedType trueType = (ParameterizedType) f
								.getGenericType();
						String argsClz = trueType.getActualTypeArguments()[0]
								.toString();
						// As in deserialize, the element class is loaded from the declared type's
						// string form minus its "class " prefix.
						Class<?> clazz = Class
								.forName(trueType.getActualTypeArguments()[0]
										.toString().substring(6));
						// beanType is taken from the field's declared element type. The decoding
						// loop below follows it, except for the three AntiCrackNum cases, which
						// test the stream's tag.
						int beanType = TYPE_BEAN_ARRAYLIST;
						java.util.ArrayList<?> array = (java.util.ArrayList<?>) value;
						if (argsClz.equals(Boolean.class.toString())) {
							beanType = TYPE_BOOL_ARRAYLIST;
							array = (java.util.ArrayList<Boolean>) value;
						} else if (argsClz.equals(Byte.class.toString())) {
							beanType = TYPE_BYTE_ARRYALIST;
							array = (java.util.ArrayList<Byte>) value;
						} else if (argsClz.equals(Short.class.toString())) {
							beanType = TYPE_SHORT_ARRAYLIST;
							array = (java.util.ArrayList<Short>) value;
						} else if (argsClz.equals(Integer.class.toString())) {
							beanType = TYPE_INT_ARRAYLIST;
							array = (java.util.ArrayList<Integer>) value;
						} else if (argsClz.equals(Long.class.toString())) {
							beanType = TYPE_LONG_ARRAYLIST;
							array = (java.util.ArrayList<Long>) value;
						} else if (argsClz.equals(Float.class.toString())) {
							beanType = TYPE_FLOAT_ARRAYLIST;
							array = (java.util.ArrayList<Float>) value;
						} else if (argsClz.equals(Double.class.toString())) {
							beanType = TYPE_DOUBLE_ARRAYLIST;
							array = (java.util.ArrayList<Double>) value;
						} else if (argsClz.equals(String.class.toString())) {
							beanType = TYPE_STRING_ARRAYLIST;
							array = (java.util.ArrayList<String>) value;
						} else if (argsClz.equals(AntiCrackNum.class.toString())) {
							beanType = TYPE_ANTI_CRACK_NUM_ARRAYLIST;
							array = (java.util.ArrayList<AntiCrackNum>) value;
						} else if (argsClz.equals(AntiCrackNumF.class.toString())) {
							beanType = TYPE_ANTI_CRACK_NUMF_ARRAYLIST;
							array = (java.util.ArrayList<AntiCrackNumF>) value;
						} else if (argsClz.equals(AntiCrackNumL.class.toString())) {
							beanType = TYPE_ANTI_CRACK_NUML_ARRAYLIST;
							array = (java.util.ArrayList<AntiCrackNumL>) value;
						} else {
							beanType = TYPE_BEAN_ARRAYLIST;
							array = (java.util.ArrayList<SerializableBean>) value;
						}
						int len = dis.readInt();
						// Unlike deserialize, the existing list is cleared first, so after reading
						// 3 elements it holds exactly those 3.
						array.clear();
						for (int j = 0; j < len; j++) {
							if (beanType == TYPE_BOOL_ARRAYLIST) {
								((java.util.ArrayList<Boolean>) array)
										.add(dis.readBoolean());
							} else if (beanType == TYPE_BYTE_ARRYALIST) {
								((java.util.ArrayList<Byte>) array).add(dis
										.readByte());
							} else if (beanType == TYPE_SHORT_ARRAYLIST) {
								((java.util.ArrayList<Short>) array).add(dis
										.readShort());
							} else if (beanType == TYPE_INT_ARRAYLIST) {
								((java.util.ArrayList<Integer>) array)
										.add(dis.readInt());
							} else if (beanType == TYPE_LONG_ARRAYLIST) {
								((java.util.ArrayList<Long>) array).add(dis
										.readLong());
							} else if (beanType == TYPE_FLOAT_ARRAYLIST) {
								((java.util.ArrayList<Float>) array).add(dis
										.readFloat());
							} else if (beanType == TYPE_DOUBLE_ARRAYLIST) {
								((java.util.ArrayList<Double>) array).add(dis
										.readDouble());
							} else if (beanType == TYPE_STRING_ARRAYLIST) {
								((java.util.ArrayList<String>) array).add(dis
										.readUTF());
							} else if (type == TYPE_ANTI_CRACK_NUM_ARRAYLIST) {
								((java.util.ArrayList<AntiCrackNum>) array).add(new AntiCrackNum(dis
										.readInt()));
							} else if (type == TYPE_ANTI_CRACK_NUMF_ARRAYLIST) {
								((java.util.ArrayList<AntiCrackNumF>) array).add(new AntiCrackNumF(dis
										.readFloat()));
							} else if (type == TYPE_ANTI_CRACK_NUML_ARRAYLIST) {
								((java.util.ArrayList<AntiCrackNumL>) array).add(new AntiCrackNumL(dis
										.readLong()));
							} else if (beanType == TYPE_BEAN_ARRAYLIST) {
								// The byte count is dropped, and a new instance of the declared
								// element class reads its own entries up to its TYPE_END.
								dis.readInt();
								SerializableBean p = (SerializableBean) clazz
										.newInstance();
								p.read(dis);
								((java.util.ArrayList<SerializableBean>) array)
										.add(p);
							}
						}
						// The same list instance is stored back into the field.
						o = array;
					}
				}else if(type == TYPE_END){
					// Returning here leaves the stream just past this bean's end marker, so a
					// nested read hands control back to its caller at the right position.
					return;
				}
				// Fields are assigned as each entry is read, so if a later entry throws, the
				// fields set before it keep their new values.
				if (f != null)
					f.set(this, o);
				dataLen = dis.available();
			}
		}catch(Exception ex){
			throw new RuntimeException(ex);
		}
	}

	/**
	 * An empty string, list, array or bean of the given type; null for any other type.
	 */
	private static Object emptyOf(Class<?> type) throws Exception {
		// For an int[] field this yields new int[0], so serialize writes a count of 0 and
		// deserialize expects one.
		if (type.isArray())
			return java.lang.reflect.Array.newInstance(type.getComponentType(), 0);
		// String, ArrayList and bean subclasses are built with their no-argument constructors,
		// giving "", an empty list or a fresh bean. Boxed numbers and the AntiCrackNum types fall
		// through to null, so such a null field matches no branch and nothing is written for it.
		if (type == String.class || type == java.util.ArrayList.class || SerializableBean.class.isAssignableFrom(type))
			return type.newInstance();
		return null;
	}

	/**
	 * Looks up the runtime class's public fields in fieldsMap by class name and computes them with
	 * getFields on the first miss. The lock is on this instance only, so two instances of one
	 * class can miss at the same moment. Each then stores the getFields result for that class, and
	 * the later put replaces the earlier. Within one run the cached array keeps the field order
	 * fixed for both formats.
	 */
	private synchronized Field[] getClassFields() {
		String classFullName = getClass().getName();
		Field[] fields = (Field[]) fieldsMap.get(classFullName);
		if (fields == null) {
			fields = getClass().getFields();
			fieldsMap.put(classFullName, fields);
		}
		return fields;
	}

	/**
	 * Serializes obj into a temporary buffer first, because its byte size must be written before
	 * its bytes. For example, a bean with one int and the String "ab" gives 4 + 4 = 8 bytes, so
	 * dou receives the count 8 followed by those 8 bytes, 12 in all.
	 */
	private static void serializeBean(DataOutputStream dou, SerializableBean obj)
			throws IOException {
		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		DataOutputStream tdou = new DataOutputStream(bou);
		obj.serialize(tdou);
		byte[] b = bou.toByteArray();
		dou.writeInt(b.length);
		dou.write(b);
		// Closing tdou only closes the in-memory stream, after its bytes have been copied out.
		tdou.close();
	}
	
	/**
	 * Uses the same framing for the tagged format. For example, a bean with one int field x = 5
	 * writes "x" (3 bytes), its tag (1), the int (4) and the end marker (4), so dou receives the
	 * count 12 and then 12 bytes.
	 */
	private static void saveBean(DataOutputStream dou, SerializableBean obj)
			throws IOException {
		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		DataOutputStream tdou = new DataOutputStream(bou);
		obj.write(tdou);
		byte[] b = bou.toByteArray();
		dou.writeInt(b.length);
		dou.write(b);
		tdou.close();
	}
	
	/**
	 * Returns the first field with the given name, or null when none matches; read treats null as
	 * a value to skip.
	 */
	private static Field getField(Field[] fields, String fieldName){
		for(int i=0;i<fields.length;i++){
			if(fields[i].getName().equals(fieldName))
				return fields[i];
		}
		return null;
	}

	/**
	 * Reads an int count and rejects it with IOException when it is negative or larger than
	 * dis.available(). The bound compares a count with bytes, not elements: a count of 5 with 3
	 * bytes left fails, and -1 always fails.
	 */
	private static int readLength(DataInputStream dis) throws IOException {
		int len = dis.readInt();
		if (len < 0 || len > dis.available()) {
			throw new IOException("Invalid length: " + len);
		}
		return len;
	}

}
