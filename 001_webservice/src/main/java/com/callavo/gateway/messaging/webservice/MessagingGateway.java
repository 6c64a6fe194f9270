/*
 * Declares the SOAP contract for sending SMS, plain email and email with binary attachments, and
 * for saving a template. Every operation returns a Response and may fail with MessagingException.
 * Date, time and retry interval values cross this boundary as plain strings, unparsed. Each
 * required flag on XmlElement marks in the WSDL which elements a client must send.
 */
package com.callavo.gateway.messaging.webservice;

import java.util.ArrayList;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;

/**
 * With document style, each operation's parameters are wrapped in one request element, so the
 * upper-case WebParam names are the exact child element names clients must use.
 */
@WebService()
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT)
public interface MessagingGateway {

	/**
	 * Only PHONENO, MESSAGE and PRIORITY are required. CHANNELNO and RETRIES are optional but
	 * typed int, which cannot be null. An omitted element therefore reaches the implementation as
	 * 0, and an explicit 0 cannot be told apart from absence.
	 */
	@WebMethod
	Response sendSMS(@WebParam(name = "PHONENO") @XmlElement(required = true) String phoneNo,
			@WebParam(name = "MESSAGE") @XmlElement(required = true) String message,
			@WebParam(name = "PRIORITY") @XmlElement(required = true) int priority,
			@WebParam(name = "USERNAME") @XmlElement(required = false) String userName,
			@WebParam(name = "PASSWORD") @XmlElement(required = false) String password,
			@WebParam(name = "KEY") @XmlElement(required = false) String key,
			@WebParam(name = "SERVICECODE") @XmlElement(required = false) String serviceCode,
			@WebParam(name = "DESIREDDATE") @XmlElement(required = false) String desiredDate,
			@WebParam(name = "DESIREDTIME") @XmlElement(required = false) String desiredTime,
			@WebParam(name = "CHANNELNO") @XmlElement(required = false) int channelNo,
			@WebParam(name = "BRANCHCODE") @XmlElement(required = false) String branchCode,
			@WebParam(name = "RETRIES") @XmlElement(required = false) int retries,
			@WebParam(name = "RETRIESINTERVAL") @XmlElement(required = false) String retriesInterval)
			throws MessagingException;

	/**
	 * Takes the same parameters as sendSMS, with EMAIL in place of PHONENO and with SUBJECT, CC
	 * and BCC added. CC and BCC are each a single String, so any list of addresses must fit inside
	 * one value.
	 */
	@WebMethod
	Response sendEmail(@WebParam(name = "EMAIL") @XmlElement(required = true) String email,
			@WebParam(name = "MESSAGE") @XmlElement(required = true) String message,
			@WebParam(name = "PRIORITY") @XmlElement(required = true) int priority,
			@WebParam(name = "USERNAME") @XmlElement(required = false) String userName,
			@WebParam(name = "PASSWORD") @XmlElement(required = false) String password,
			@WebParam(name = "KEY") @XmlElement(required = false) String key,
			@WebParam(name = "SUBJECT") @XmlElement(required = false) String subject,
			@WebParam(name = "CC") @XmlElement(required = false) String cc,
			@WebParam(name = "BCC") @XmlElement(required = false) String bcc,
			@WebParam(name = "SERVICECODE") @XmlElement(required = false) String serviceCode,
			@WebParam(name = "DESIREDDATE") @XmlElement(required = false) String desiredDate,
			@WebParam(name = "DESIREDTIME") @XmlElement(required = false) String desiredTime,
			@WebParam(name = "CHANNELNO") @XmlElement(required = false) int channelNo,
			@WebParam(name = "BRANCHCODE") @XmlElement(required = false) String branchCode,
			@WebParam(name = "RETRIES") @XmlElement(required = false) int retries,
			@WebParam(name = "RETRIESINTERVAL") @XmlElement(required = false) String retriesInterval)
			throws MessagingException;

	/**
	 * Extends sendEmail with two pairs of lists, one pair for attachments and one for template
	 * photos. In each pair, names and binary DataHandlers travel in separate lists, and nothing in
	 * the signature ties their lengths or order together. The application/octet-stream mime type
	 * lets the binary parts be sent as raw bytes rather than as typed XML content.
	 */
	@WebMethod
	Response sendEmailAttachment(@WebParam(name = "EMAIL") @XmlElement(required = true) String email,
			@WebParam(name = "MESSAGE") @XmlElement(required = true) String message,
			@WebParam(name = "PRIORITY") @XmlElement(required = true) int priority,
			@WebParam(name = "USERNAME") @XmlElement(required = false) String userName,
			@WebParam(name = "PASSWORD") @XmlElement(required = false) String password,
			@WebParam(name = "KEY") @XmlElement(required = false) String key,
			@WebParam(name = "SUBJECT") @XmlElement(required = false) String subject,
			@WebParam(name = "CC") @XmlElement(required = false) String cc,
			@WebParam(name = "BCC") @XmlElement(required = false) String bcc,
			@WebParam(name = "SERVICECODE") @XmlElement(required = false) String serviceCode,
			@WebParam(name = "DESIREDDATE") @XmlElement(required = false) String desiredDate,
			@WebParam(name = "DESIREDTIME") @XmlElement(required = false) String desiredTime,
			@WebParam(name = "CHANNELNO") @XmlElement(required = false) int channelNo,
			@WebParam(name = "BRANCHCODE") @XmlElement(required = false) String branchCode,
			@WebParam(name = "RETRIES") @XmlElement(required = false) int retries,
			@WebParam(name = "RETRIESINTERVAL") @XmlElement(required = false) String retriesInterval,
			@WebParam(name = "ATTACHMENTNAME") @XmlElement(required = false) ArrayList<String> attachmentName,
			@WebParam(name = "ATTACHMENT") @XmlElement(required = false) @XmlMimeType("application/octet-stream") ArrayList<DataHandler> attachment,
			@WebParam(name = "TEMPLATEPHOTONAME") @XmlElement(required = false) ArrayList<String> templatePhotoName,
			@WebParam(name = "TEMPLATEPHOTO") @XmlMimeType("application/octet-stream") @XmlElement(required = false) ArrayList<DataHandler> templatePhoto)
			throws MessagingException;

	/**
	 * Only the int TEMPLATEKEY is required here. Unlike the send operations, there is no MESSAGE
	 * or recipient, and PRIORITY is optional, so an omitted PRIORITY arrives as 0. It accepts a
	 * single attachment name and DataHandler rather than lists.
	 */
	@WebMethod
	Response saveTemplate(@WebParam(name = "TEMPLATEKEY") @XmlElement(required = true) int templateKey,
			@WebParam(name = "TEMPLATETYPE") @XmlElement(required = false) String templateType,
			@WebParam(name = "PRIORITY") @XmlElement(required = false) int priority,
			@WebParam(name = "USERNAME") @XmlElement(required = false) String userName,
			@WebParam(name = "PASSWORD") @XmlElement(required = false) String password,
			@WebParam(name = "KEY") @XmlElement(required = false) String key,
			@WebParam(name = "SUBJECT") @XmlElement(required = false) String subject,
			@WebParam(name = "SERVICECODE") @XmlElement(required = false) String serviceCode,
			@WebParam(name = "DESIREDDATE") @XmlElement(required = false) String desiredDate,
			@WebParam(name = "DESIREDTIME") @XmlElement(required = false) String desiredTime,
			@WebParam(name = "CHANNELNO") @XmlElement(required = false) int channelNo,
			@WebParam(name = "BRANCHCODE") @XmlElement(required = false) String branchCode,
			@WebParam(name = "RETRIES") @XmlElement(required = false) int retries,
			@WebParam(name = "RETRIESINTERVAL") @XmlElement(required = false) String retriesInterval,
			@WebParam(name = "ATTACHMENTNAME") @XmlElement(required = false) String attachmentName,
			@WebParam(name = "ATTACHMENT") @XmlElement(required = false) @XmlMimeType("application/octet-stream") DataHandler attachment)
			throws MessagingException;

}
