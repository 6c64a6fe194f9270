package com.callavo.gateway.messaging.webservice;

/**
 * What each MessagingGateway operation returns: a result code and a description.
 */
public class Response {

	private String code;

	private String description;

	/**
	 * The no-argument constructor lets the web service binding build a Response when it reads a
	 * reply.
	 */
	public Response() {
	}

	public Response(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
