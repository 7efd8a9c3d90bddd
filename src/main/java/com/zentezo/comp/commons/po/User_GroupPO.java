/*
 * Pairs a user identifier with an int group type behind plain accessors; the group type reads 0
 * when never set.
 */
package com.zentezo.comp.commons.po;

/**
 * 用户组关系表
 * USER_GROUP
 * 
 *
 */
public class User_GroupPO {
   private String userid;
   private int    groupType;

   //getter
   public int getGroupType() {
	return groupType;
   }
   public String getUserid() {
	return userid;
   }
    
  //setter
   public void setGroupType(int groupType) {
	this.groupType = groupType;
   }
   public void setUserid(String userid) {
	this.userid = userid;
   }
   
}
