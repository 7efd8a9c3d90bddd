/*
 * Carries a user identifier and a uatype string behind plain accessors, with no validation of
 * either value.
 */
package com.zentezo.comp.commons.po;

/**
 * 订购关系表
 * OM_SUBSCRIBER
 * 
 *
 */
public class OM_SubscriberPO {
   private String userid;
   private String uatype;
   
   //getter
   public String getUatype() {
	return uatype;
   }
   public String getUserid() {
	return userid;
   }
   //setter
   public void setUatype(String uatype) {
	this.uatype = uatype;
   }
   public void setUserid(String userid) {
	this.userid = userid;
   }
   
}
