/*
 * Plain holder for the fields of a subscription send request: message type, version, sender and
 * destination addresses, a send type, service identity, subscriber number and catalog ID. Each
 * setter stores the given reference as is.
 */
package com.zentezo.comp.commons.css;

public class SubsSendReq
{
    private String MsgType = "";          
    private String Version = "";          
    /**
     * Both addresses and the Service_ID start as new empty objects and the strings start as "", so
     * a fresh instance returns no null from its getters until a setter is given null.
     */
    private Address Send_Address = new Address();
    private Address Dest_Address = new Address();
    /**
     * Stays 0 until setSendType is called.
     */
    private Integer SendType = new Integer(0);
    private Service_ID Service_ID = new Service_ID(); 
    private String MSISDN = "";           
    private String CPCatalogID = "";      
    
    public SubsSendReq()

    {
			}

public String getCPCatalogID()
{
	return CPCatalogID;
}

public Address getDest_Address()
{
	return Dest_Address;
}

public Address getSend_Address()
{
	return Send_Address;
}

public Service_ID getService_ID()
{
	return Service_ID;
}

public String getVersion()
{
	return Version;
}

public Integer getSendType()
{
	return SendType;
}

public String getMSISDN()
{
	return MSISDN;
}

public String getMsgType()
{
	return MsgType;
}

public void setCPCatalogID(String CPCatalogID)
{
	this.CPCatalogID = CPCatalogID;
}

public void setDest_Address(Address Dest_Address)
{
	this.Dest_Address = Dest_Address;
}

public void setSend_Address(Address Send_Address)
{
	this.Send_Address = Send_Address;
}

public void setService_ID(Service_ID Service_ID)
{
	this.Service_ID = Service_ID;
}

public void setVersion(String Version)
{
	this.Version = Version;
}

public void setSendType(Integer SendType)
{
	this.SendType = SendType;
}

public void setMSISDN(String MSISDN)
{
	this.MSISDN = MSISDN;
}

public void setMsgType(String MsgType)
{
	this.MsgType = MsgType;
}

}
