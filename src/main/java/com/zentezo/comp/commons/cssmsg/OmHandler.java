/*
 * Converts message headers between Axiom OM trees and the request and response header value
 * objects. The parse methods find child elements by local name through getOMElement, which walks a
 * path of first children. They copy only the elements that are present into the value object. The
 * create methods append header elements to a caller-supplied parent in a fixed order and return
 * that same parent. The request head nests each address as Send_Address or Dest_Address, then
 * Address_Info, then DeviceType and DeviceID, which is the path parseRequestHead reads back. Every
 * element is created or looked up with a null namespace URI.
 */
package com.zentezo.comp.commons.cssmsg;

import com.zentezo.comp.commons.as.AddressInfoVo;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

/**
 * <p>
 * Title: 处理OM
 * </p>
 */

public class OmHandler
{

    /**
     * getOMElement
     *
     * @param om OMElement
     * @param names String[]
     * @return OMElement
     */
    public static OMElement getOMElement(OMElement om , String... names)
    {
        // Starts at the given element and descends one level per name. With no names, om itself is
        // returned.
        OMElement ele = om ;
        for(int i = 0 ; i < names.length ; i ++)
        {
            // A missing level stops the walk with null, so a call like ("Send_Address",
            // "Address_Info", "DeviceID") needs all three levels present. The check runs before
            // each step, so a missing last level also ends as a null result.
            if(ele == null)
            {
                return null;
            }
            // Only the first matching child is followed at each level, so repeated siblings after
            // the first are never reached.
            ele = ele.getFirstChildWithName(new QName(null, names[i]));
        }
        return ele;
    }

    /**
     * getOMElements
     *
     * @param om OMElement
     * @param name String
     * @return Iterator
     */
    public static Iterator getOMElements(OMElement om , String name)
    {
        // Unlike getOMElement, this returns every direct child with the name, not just the first.
        // The search is not recursive.
        return om.getChildrenWithName(new QName(null, name));
    }

    /**
     * getOMAttrValue
     *
     * @param om OMElement
     * @param name String
     * @return String
     */
    public static String getOMAttrValue(OMElement om , String name)
    {
        // The attribute is matched by local name with no namespace URI.
        return om.getAttributeValue(new QName(null, name));
    }

    /**
     * parseRequestHead
     *
     * @param om OMElement
     * @param headVO RequestHeadVO
     */
    public static void parseRequestHead(OMElement om , RequestHeadVO headVO)
    {
        // Each element that is missing leaves the matching field of headVO unchanged, so headVO
        // keeps whatever it held before the call.
        OMElement fele = OmHandler.getOMElement(om , "MsgType") ;
        if(fele != null)
            headVO.setMsgType(fele.getText());
        fele = OmHandler.getOMElement(om , "Version") ;
        if(fele != null)
            headVO.setVersion(fele.getText());
        fele = OmHandler.getOMElement(om , "TransactionID") ;
        if(fele != null)
            headVO.setTransactionID(fele.getText());
        fele=OmHandler.getOMElement(om , "Send_Address", "Address_Info", "DeviceType") ;
        // A blank DeviceType is skipped, and surrounding whitespace is trimmed, but any other
        // non-numeric text throws NumberFormatException. getSendAddress() must not return null.
        if(fele != null && fele.getText().trim().length() > 0)
            headVO.getSendAddress().setDeviceType(Integer.parseInt( fele.getText().trim() ));
        // DeviceID is copied as raw text, untrimmed and possibly empty, unlike DeviceType.
        fele=OmHandler.getOMElement(om , "Send_Address", "Address_Info", "DeviceID") ;
        if(fele != null)
            headVO.getSendAddress().setDeviceID(fele.getText());
        // The destination address follows the same rules as the sender address, reading through
        // getDestAddress().
        fele=OmHandler.getOMElement(om , "Dest_Address", "Address_Info", "DeviceType") ;
        if(fele != null && fele.getText().trim().length() > 0)
            headVO.getDestAddress().setDeviceType(Integer.parseInt( fele.getText().trim()));
        fele=OmHandler.getOMElement(om , "Dest_Address", "Address_Info", "DeviceID") ;
        if(fele != null)
            headVO.getDestAddress().setDeviceID(fele.getText());
    }

    /**
     * parseResponseHead
     *
     * @param om OMElement
     * @param headVO ResponseHeadVO
     */
    public static void parseResponseHead(OMElement om , ResponseHeadVO headVO)
    {
        // This works like parseRequestHead, but reads hRet directly under om instead of the two
        // address blocks.
        OMElement fele = OmHandler.getOMElement(om , "MsgType") ;
        if(fele != null)
            headVO.setMsgType(fele.getText());
        fele = OmHandler.getOMElement(om , "Version") ;
        if(fele != null)
            headVO.setVersion(fele.getText());
        fele = OmHandler.getOMElement(om , "TransactionID") ;
        if(fele != null)
            headVO.setTransactionID(fele.getText());
        fele=OmHandler.getOMElement(om , "hRet") ;
        // A blank hRet is skipped, surrounding whitespace is trimmed, and non-numeric text throws
        // NumberFormatException.
        if(fele != null && fele.getText().trim().length() > 0)
            headVO.setHRet(Integer.parseInt( fele.getText().trim() ));
    }

    /**
     * createRequestHead
     *
     * @param factory OMFactory
     * @param parentOm OMElement
     * @param headVO RequestHeadVO
     * @return OMElement
     */
    public static OMElement createRequestHead(OMFactory factory,OMElement parentOm,RequestHeadVO headVO)
    {
        // The order of the appends sets the element order in the output: MsgType, Version,
        // TransactionID, Send_Address, Dest_Address.
        OMElement ele = factory.createOMElement("MsgType",null);
        ele.setText(headVO.getMsgType());
        parentOm.addChild(ele);
        ele = factory.createOMElement("Version",null);
        ele.setText(headVO.getVersion());
        parentOm.addChild(ele);
        ele = factory.createOMElement("TransactionID",null);
        ele.setText(headVO.getTransactionID());
        parentOm.addChild(ele);
        // Each address wrapper holds exactly one Address_Info child built by createAddressVo.
        OMElement add = factory.createOMElement("Send_Address",null);
        ele = createAddressVo(factory,headVO.getSendAddress());
        add.addChild(ele);
        parentOm.addChild(add);
        add = factory.createOMElement("Dest_Address",null);
        ele = createAddressVo(factory,headVO.getDestAddress());
        add.addChild(ele);
        parentOm.addChild(add);
        return parentOm;
    }

    /**
     * createResponseHead
     *
     * @param factory OMFactory
     * @param parentOm OMElement
     * @param headVO ResponseHeadVO
     * @return OMElement
     */
    public static OMElement createResponseHead(OMFactory factory,OMElement parentOm,ResponseHeadVO headVO)
    {
        OMElement ele = factory.createOMElement("MsgType",null);
        ele.setText(headVO.getMsgType());
        parentOm.addChild(ele);
        ele = factory.createOMElement("Version",null);
        ele.setText(headVO.getVersion());
        parentOm.addChild(ele);
        ele = factory.createOMElement("TransactionID",null);
        ele.setText(headVO.getTransactionID());
        parentOm.addChild(ele);
        // hRet is written last, after the three fields shared with the request head.
        ele = factory.createOMElement("hRet",null);
        // String.valueOf writes a null hRet as the text "null". A number such as 0 is written as
        // "0".
        ele.setText(String.valueOf(headVO.getHRet()));
        parentOm.addChild(ele);
        return parentOm;
    }

    /**
     * createAddressVo
     *
     * @param factory OMFactory
     * @param info AddressInfoVo
     * @return OMElement
     */
    public static OMElement createAddressVo(OMFactory factory,AddressInfoVo info)
    {
        // Both child elements are always appended, even when info or its fields are null, so the
        // Address_Info shape stays fixed. Missing values become elements with no text, and
        // parseRequestHead skips a blank DeviceType.
        OMElement addressOM = factory.createOMElement("Address_Info",null);
        OMElement Type = factory.createOMElement("DeviceType",null);
        OMElement ID = factory.createOMElement("DeviceID",null);
        if(info != null)
        {
            if(info.getDeviceType()!=null)
                Type.setText(info.getDeviceType().toString());
            if(info.getDeviceID()!=null)
                ID.setText(info.getDeviceID());
        }
        addressOM.addChild(Type);
        addressOM.addChild(ID);
        return addressOM;
    }

    /**
     * Builds User_Info with UserType then UserID children, and both children are always present.
     * Text is set only when info is non-null, and each value goes through String.valueOf with no
     * per-field null check.
     */
    public static OMElement createUserInfoVo(OMFactory factory,UserInfoVO info)
    {
        OMElement User_Info = factory.createOMElement("User_Info",null);
        OMElement UserType = factory.createOMElement("UserType",null);
        OMElement UserID = factory.createOMElement("UserID",null);
        if(info != null)
        {
            UserType.setText(String.valueOf(info.getUserType()));
            UserID.setText(String.valueOf(info.getUserID()));
        }
        User_Info.addChild(UserType);
        User_Info.addChild(UserID);
        return User_Info;
    }
}
