/*
 * Sends a social-insurance request to a remote service and turns the XML reply into a
 * ResponseXmlMessage. getBNC_APP converts the request bean to XML under a "request" root with
 * capitalised tag names, then prepends an XML declaration through addHead. It sends the result
 * synchronously through the ClientManage singleton. It then parses the reply, choosing a DTO class
 * name from the request's interface code (Bac060) for XmlUtil to use. Exceptions from the remote
 * call reach the caller unchanged.
 */
package com.galderia.socialinsurance.webserivce.business;

import com.galderia.socialinsurance.webserivce.XmlUtil;
import com.galderia.socialinsurance.webserivce.client.ClientManage;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b014OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m010OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m014OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m015OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m018OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m021OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m022OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q007OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q010OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q011OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q012OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456OutDTO;
import com.cyroza.tools.xml.packaging.Xml_BeanConvert;
import com.cyroza.tools.xml.packaging.Xml_letterType;

import java.io.IOException;

import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 业务管理类
 */
public class BusinessManage
{
	
	/***
	 * 发送业务请求（加头后），并按接口编码解析返回报文
	 * 
	 * @param re
	 * @return
	 */
	public ResponseXmlMessage getBNC_APP(RequestXmlMessage re) throws HttpResponseException,
			IOException, XmlPullParserException {
		// Remains null when the request or its interface code is null, or when the code matches
		// none of the branches below.
		ResponseXmlMessage responseXmlMessage = null;
		// Both checks come before the remote call, so a null request or a missing interface code
		// sends nothing and returns null.
		if (re != null && re.getBac060() != null) {
			// Every branch compares the code with equalsIgnoreCase, so "zr0q004" selects the same
			// branch as "ZR0Q004".
			String INTERFACE_CODE = re.getBac060();
			// The steps run in a fixed order: bean to XML, then addHead, then the synchronous
			// call. An HttpResponseException, IOException or XmlPullParserException thrown here
			// leaves the method before any parsing, so no partial result is returned.
			String back_xml = ClientManage.INSTANCE.SyncGetXml(addHead(Xml_BeanConvert
					.BeanToXml(re, "request", Xml_letterType.CAPITAL)));
			// The codes are tested top to bottom and the first match wins. Each code appears once,
			// so the order of the branches does not change which DTO is chosen.
			if (INTERFACE_CODE.equalsIgnoreCase("ZR0M001")) {
				// The third argument is the fully qualified DTO class name as a String. XmlUtil
				// receives a name, not a Class object, so the DTO class must stay loadable under
				// that name.
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,
						Zr0m001OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M002")) {
				// ZR0M002 through ZR0M008 use the two-argument overload with no DTO class name. So
				// do ZR0M012, ZR0M013, ZR0M016, ZR0M019, ZR0M020 and ZR0M025.
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M003")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M004")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M005")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M006")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M007")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M008")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M009")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m009OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M010")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m010OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M011")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m011OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M012")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M013")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M014")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml, Zr0m014OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M015")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml, Zr0m015OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M016")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M017")) {
				// This DTO class is spelled ZR0M017OutDTO, unlike the Zr0m... pattern of its
				// neighbours. Renaming it means changing this reference as well.
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,ZR0M017OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M018")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m018OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M019")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M020")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q001")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q001OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q002")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q002OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q003")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q003OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q004")) {
				// ZR0Q004, ZR0Q005 and ZR0Q006 all parse into the same Zr0q456OutDTO. Giving one
				// of them its own DTO means editing only its branch.
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q456OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q005")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q456OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q006")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q456OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q007")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q007OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q008")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q008OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q009")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q009OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q010")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q010OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q011")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q011OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0Q012")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0q012OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0B008")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0b008OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0B009")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0b009OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0B014")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0b014OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M021")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m021OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M022")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m022OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M023")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m023OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M024")) {
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml,Zr0m024OutDTO.class.getName());
			}else if (INTERFACE_CODE.equalsIgnoreCase("ZR0M025")) {
				// For a code not listed, for example "ZR0M026", the request has already been sent
				// at the start of the block, but the reply is discarded and null is returned.
				responseXmlMessage = XmlUtil.xmlToBean(ResponseXmlMessage.class, back_xml);
			}
		}
		// A null result can mean three things: a null request, a missing interface code, or an
		// unknown code. Failures of the remote call surface as exceptions instead.
		return responseXmlMessage;
	}
	
	
	/**
	 * 加头
	 * 
	 * @param body
	 * @return
	 */
	public String addHead(String body) {
		// The declaration states UTF-8 and standalone="yes". The trailing newline puts the body on
		// its own line after the declaration.
		String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n";
		// The body is appended unchanged with no check. Java string concatenation turns a null
		// body into the text "null" after the declaration.
		String xml = head + body;
		return xml;
	}
}
