/*
 * Stores one mail message: sender and recipient ids and names, title, content, attachment text,
 * type, status and send time. The byte constants give the type and status codes; toString shows
 * sender id and title.
 */
package com.brivavan.lc2.archive;

import com.brivavan.lc2.util.FieldNote;
import com.brivavan.lc2.util.SerializableBean;

/**
 *	邮件数据
 */
public class MailData extends SerializableBean {

	/**
	 * 类型：系统
	 */
	public static final byte TYPE_SYSTEM = 1;
	/**
	 * 类型：玩家
	 */
	public static final byte TYPE_PLAYER = 2;
	
	/**
	 * 状态：接收
	 */
	public static final byte STATUS_RECV = 1;
	/**
	 * 状态：已阅
	 */
	public static final byte STATUS_READ = 2;
	/**
	 * 状态：已提取附件
	 */
	public static final byte STATUS_FETCH = 3;
	/**
	 * 状态：删除
	 */
	public static final byte STATUS_DELETE = 4;
	
	@FieldNote(info = "ID")
	public long id= 0;
	@FieldNote(info = "发件人ID")
	public int srcId= 0;
	@FieldNote(info = "发件人名称")
	public String srcName= "";
	@FieldNote(info = "收件人ID")
	public int dstId= 0;
	@FieldNote(info = "收件人名称")
	public String dstName= "";
	@FieldNote(info = "标题")
	public String title= "";
	@FieldNote(info = "内容")
	public String content= "";
	@FieldNote(info = "附件")
	public String attachment= "";
	/**
	 * The TYPE_ constants are bytes while this field is an int, so they widen on assignment.
	 */
	@FieldNote(info = "类型")
	public int type= 0;
	/**
	 * Status codes run from STATUS_RECV at 1 to STATUS_DELETE at 4; the default of 0 matches none
	 * of them.
	 */
	@FieldNote(info = "状态")
	public int status= 0;
	@FieldNote(info = "发送时间")
	public long sendTime= 0;
	
	public String toString() {
		return String.format("%d:%s", srcId, title);
	}
	
}
