package com.callavo.gateway.messaging.webservice;

/**
 * The SOAP fault detail of MessagingException: a code and a string.
 */
public class MessagingFault {

	/**
	 * Code 1 marks a missing field, 2 a failed file write, 3 a failed mail.
	 */
	private String faultCode;

	private String faultString;

	public String getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}
}
