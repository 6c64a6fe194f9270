/*
 * Checked exception that every gateway operation declares. It carries an optional MessagingFault,
 * which JAX-WS exposes as the SOAP fault detail through getFaultInfo.
 */
package com.callavo.gateway.messaging.webservice;

import javax.xml.ws.WebFault;

@WebFault
public class MessagingException extends Exception {

	private static final long serialVersionUID = -6647544772732631047L;

	/**
	 * Stays null when the constructors that take no fault are used, so getFaultInfo may return
	 * null.
	 */
	private MessagingFault fault;



	public MessagingException(){
		super();
	}

	protected MessagingException(MessagingFault fault) {
		super(fault.getFaultString());
		this.fault = fault;
	}

	public MessagingException(String message, MessagingFault faultInfo) {
		super(message);
		this.fault = faultInfo;
	}

	public MessagingException(String message, MessagingFault faultInfo, Throwable cause) {
		super(message, cause);
		this.fault = faultInfo;
	}

	public MessagingFault getFaultInfo() {
		return this.fault;
	}

	public MessagingException(String message) {
		super(message);
	}

	/**
	 * Builds its own fault: the fault string equals the exception message and the fault code is
	 * the given code.
	 */
	public MessagingException(String code, String message) {
		super(message);
		this.fault = new MessagingFault();
		this.fault.setFaultString(message);
		this.fault.setFaultCode(code);
	}

	public MessagingException(Throwable cause) {
		super(cause);
	}

	public MessagingException(String message, Throwable cause) {
		super(message, cause);
	}
}
