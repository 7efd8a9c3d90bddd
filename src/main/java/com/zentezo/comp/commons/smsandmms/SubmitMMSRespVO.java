/*
 * Wraps the reply to a submit request, which carries only a response head: decode fills headVO
 * through parseResponseHead, and getBytes writes a root named "SubmitMMSResp" holding just that
 * head, prefixed with xmlHead and encoded as UTF-8.
 */
package com.zentezo.comp.commons.smsandmms;

import com.zentezo.comp.commons.cssmsg.OmHandler;
import com.zentezo.comp.commons.cssmsg.OmObject;
import com.zentezo.comp.commons.cssmsg.ResponseHeadVO;

import java.io.FileInputStream;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

public class SubmitMMSRespVO extends OmObject {
	protected ResponseHeadVO headVO = new ResponseHeadVO("SubmitMMSResp");

	public ResponseHeadVO getHeadVO() {
		return headVO;
	}

	public void setHeadVO(ResponseHeadVO headVO) {
		this.headVO = headVO;
	}

	/**
	 * The result code lives only in headVO, so after setHeadVO, getHRet and setHRet act on the new
	 * head.
	 */
	public void setHRet(int ret) {
		headVO.setHRet(ret);
	}
	
	public int getHRet() {
		return headVO.getHRet();
	}
	
	// 该消息体中的所有元素解析
	@Override
	protected void decode(OMElement om) throws Exception {
		// Only the head is read, and any body elements are ignored.
		OmHandler.parseResponseHead(om, headVO);
	}

	// 组建xml报文
	@Override
	public byte[] getBytes() throws Exception {
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement root = factory.createOMElement("SubmitMMSResp", null);
		OmHandler.createResponseHead(factory, root, headVO);
		StringBuffer sb = new StringBuffer(xmlHead);

		try {
			sb.append(root.toStringWithConsume());
			return sb.toString().getBytes("UTF-8");
		} catch (Exception e) {
			// On failure the method returns null instead of throwing, so callers must check for
			// null.
			return null;
		}
	}
	
	/**
	 * Gives the same value as getHRet, the head's result code.
	 */
	public int getRetCode(){
		return getHRet();
	}

	public static void main(String[] args) throws Exception {
		SubmitMMSRespVO vo = new SubmitMMSRespVO();
		System.out.println(new String(vo.getBytes()));

		FileInputStream input = new FileInputStream("d://SubmitMMSResp.xml");
		byte[] tt = new byte[input.available()];
		input.read(tt);
		input.close();

		vo.decode(tt);
		
		System.out.println(new String(vo.getBytes()));

	}
}
