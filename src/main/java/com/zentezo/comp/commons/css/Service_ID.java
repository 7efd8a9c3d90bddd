/*
 * Wraps one Service_ID_Info; getService_ID returns that inner info object, which carries the SPID
 * and the service code.
 */
package com.zentezo.comp.commons.css;

public class Service_ID
{
    private Service_ID_Info Service_ID_Info;
    
    public Service_ID()
    {    }
    
    public Service_ID_Info getService_ID()
    {        return Service_ID_Info;    }
    
    public void setService_ID(Service_ID_Info Service_ID_Info)
    {        this.Service_ID_Info = Service_ID_Info;    }
    
}
