package com.gallazo.doctor.bean;

import java.io.Serializable;

/**
 * 消息列表
 */
public class MstMessageBean implements Serializable{

	/**
	 * Fields are strings; type "3" chat, "0" notice.
	 */
	public String messageId ;
	public String senderId ;//发送人id
	public String recipientId;//接收人id
	public String content ;//消息内容
	public String ctime ;//消息时间
	public String relationType;//关联类型
	public String relationId ;//关联id
	public String type ;//消息类型3聊天0通知
	public String messageClassifyId ;//消息类型id
	public String relationTypeName ;//显示用名称
	public String isDelete ;//删除状态（0否1是）
	/**
	 * isRead is "1" or "0" text.
	 */
	public String isRead ;//是否阅读 1已读 0未读

}
