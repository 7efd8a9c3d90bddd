/*
 * Carries one operation log entry: who acted, when, from which address, what type and action, and
 * a remark. Every field is a String behind a plain getter and setter.
 */
package com.zentezo.comp.commons.po;

public class Operation_LogPO {
   /**
    * 日志id
    */
   private String logId;
   /**
    * 操作人员id
    */
   private String oprId;
   /**
    * 操作人员名称
    */
   private String oprName;
   /**
    * 操作时间
    */
   private String oprTime;
   /**
    * ip地址
    */
   private String oprIp;
   /**
    * 操作类型
    */
   private String oprType;
   /**
    * 操作动作id
    */
   private String oprAct;
   /**
    *备注
    */
   private String oprCom;
   
   //getter
   public String getLogId() {
	return logId;
   }
   public String getOprAct() {
	return oprAct;
   }
   public String getOprId() {
	return oprId;
   }
   public String getOprCom() {
	return oprCom;
   }
   public String getOprIp() {
	return oprIp;
   }
   public String getOprName() {
	return oprName;
   }
   /**
    * The time comes back exactly as stored text; nothing here parses it or checks its format, so
    * null or an empty string pass through.
    */
   public String getOprTime() {
	return oprTime;
   }
   public String getOprType() {
	return oprType;
   }
   //setter
   public void setLogId(String logId) {
	this.logId = logId;
   }

   public void setOprAct(String oprAct) {
	this.oprAct = oprAct;
   }
   public void setOprCom(String oprCom) {
	this.oprCom = oprCom;
   }
   /**
    * The address is stored as given, with no format check, so IPv4 text, IPv6 text or anything
    * else is kept unchanged.
    */
   public void setOprIp(String oprIp) {
	this.oprIp = oprIp;
   }
   public void setOprName(String oprName) {
	this.oprName = oprName;
   }
   public void setOprTime(String oprTime) {
	this.oprTime = oprTime;
   }
   public void setOprType(String oprType) {
	this.oprType = oprType;
   }
   public void setOprId(String oprId) {
	this.oprId = oprId;
   }
   
   
}
