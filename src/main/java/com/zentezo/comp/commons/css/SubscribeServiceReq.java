/*
 * Carries a service subscription request. Subscription.orderService fills it, putting the same
 * number into FeeMSISDN and DestMSISDN, a PayType of 0 and empty start and end dates. Fields start
 * as empty strings, new Address and Service_ID objects, and 0, and each setter stores the given
 * reference unchanged.
 */
package com.zentezo.comp.commons.css;

public class SubscribeServiceReq
{
    private String MsgType = "";         
    private String Version = "";       
    /**
     * orderService replaces both addresses with ones whose device IDs are "OMS" for the sender and
     * "CSS" for the destination.
     */
    private Address Send_Address = new Address();
    private Address Dest_Address = new Address();
    private String FeeMSISDN = "";         
    private String DestMSISDN = "";        
    private Service_ID Service_ID = new Service_ID();
    /**
     * orderService passes the int 0, which autoboxing turns into an Integer equal to this default.
     */
    private Integer PayType = new Integer(0);       
    /**
     * Dates are kept as plain strings with no format check here; orderService leaves both empty.
     */
    private String StartDate = "";        
    private String EndDate = "";          
    
    
    //构造方法
    public SubscribeServiceReq()
      {
	}
    public Address getDest_Address()
    {
        return Dest_Address;
    }
    public void setDest_Address(Address dest_Address)
    {
        Dest_Address = dest_Address;
    }
    public String getDestMSISDN()
    {
        return DestMSISDN;
    }
    public void setDestMSISDN(String destMSISDN)
    {
        DestMSISDN = destMSISDN;
    }
    public String getEndDate()
    {
        return EndDate;
    }
    public void setEndDate(String endDate)
    {
        EndDate = endDate;
    }
    public String getFeeMSISDN()
    {
        return FeeMSISDN;
    }
    public void setFeeMSISDN(String feeMSISDN)
    {
        FeeMSISDN = feeMSISDN;
    }
    public String getMsgType()
    {
        return MsgType;
    }
    public void setMsgType(String msgType)
    {
        MsgType = msgType;
    }
    public Integer getPayType()
    {
        return PayType;
    }
    public void setPayType(Integer payType)
    {
        PayType = payType;
    }
    public Address getSend_Address()
    {
        return Send_Address;
    }
    public void setSend_Address(Address send_Address)
    {
        Send_Address = send_Address;
    }
    public Service_ID getService_ID()
    {
        return Service_ID;
    }
    public void setService_ID(Service_ID service_ID)
    {
        Service_ID = service_ID;
    }
    public String getStartDate()
    {
        return StartDate;
    }
    public void setStartDate(String startDate)
    {
        StartDate = startDate;
    }
    public String getVersion()
    {
        return Version;
    }
    public void setVersion(String version)
    {
        Version = version;
    }
}
