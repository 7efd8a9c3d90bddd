package com.zentezo.comp.commons.cssmsg;

/**
 * User_Info of a gateway message: the user type and the user ID.
 */
public class UserInfoVO
{
    private int userType;
    private String userID;

    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }
}
