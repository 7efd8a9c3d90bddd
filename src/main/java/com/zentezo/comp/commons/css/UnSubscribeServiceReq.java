/*
 * Carries a service cancellation request that Subscription fills in two ways. subscriptionClear
 * sends it with empty fee and destination numbers, CancelFlag 2 and SyncMode 0, while
 * cancelService sets both numbers to one subscriber, CancelFlag 0, UserType 0 and SyncMode 1. Each
 * setter stores the given reference unchanged.
 */
package com.zentezo.comp.commons.css;

public class UnSubscribeServiceReq
{
    private String MsgType = "" ;       //取消订购服务请求的消息类型
    private String Version = "";        //消息的版本
    private Address Send_Address = new Address();//消息发送源地址,本设备服务地址
    private Address Dest_Address = new Address();//消息接收目标地址
    /**
     * Starts at 0, the value cancelService sets; subscriptionClear overrides it with 2.
     */
    private Integer CancelFlag = new Integer(0);       //服务退订标记
    /**
     * subscriptionClear never sets this, so it is sent with the default 0.
     */
    private Integer UserType = new Integer(0); 	//用户类型
    private String FeeMSISDN = "";      //计费手机号码
    private String DestMSISDN = "";     //服务的取消订购者的手机号码
    /**
     * A fresh Service_ID whose inner info stays null until setService_ID is called; both
     * Subscription cancel methods set it.
     */
    private Service_ID Service_ID = new Service_ID();
    /**
     * Unlike the other Integer fields, this starts at 1, matching what cancelService sets;
     * subscriptionClear changes it to 0.
     */
    private Integer SyncMode = new Integer(1); //同步模式
    
    
    //构造方法
    public UnSubscribeServiceReq()
    {}
    
    public Integer getCancelFlag() {
        return CancelFlag;
    }

    public Address getDest_Address() {
        return Dest_Address;
    }

    public Address getSend_Address() {
        return Send_Address;
    }

    public Service_ID getService_ID() {
        return Service_ID;
    }

    public String getVersion() {
        return Version;
    }

    public Integer getSyncMode() {
        return SyncMode;
    }

    public String getMsgType() {
        return MsgType;
    }
    public String getFeeMSISDN() {
        return FeeMSISDN;
    }
    public String getDestMSISDN() {
        return DestMSISDN;
    }


    public void setCancelFlag(Integer CancelFlag) {
        this.CancelFlag = CancelFlag;
    }

    public void setDest_Address(Address Dest_Address) {
        this.Dest_Address = Dest_Address;
    }

    public void setSend_Address(Address Send_Address) {
        this.Send_Address = Send_Address;
    }

    public void setService_ID(Service_ID Service_ID) {
        this.Service_ID = Service_ID;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setSyncMode(Integer SyncMode) {
        this.SyncMode = SyncMode;
    }

    public Integer getUserType() {
        return UserType;
    }
    
    public void setUserType(Integer userType) {
        UserType = userType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }
    public void setFeeMSISDN(String FeeMSISDN) {
        this.FeeMSISDN = FeeMSISDN;
    }
    public void setDestMSISDN(String DestMSISDN) {
        this.DestMSISDN = DestMSISDN;
    }

}
