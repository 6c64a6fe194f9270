/*
 * Publishes a SOAP messaging service that checks required fields and then does one of three
 * things: writes an SMS as a text file into a spool folder, sends a MIME mail over SMTP, or stores
 * a mail template as a properties file with an optional attachment. sendEmail forwards to
 * sendEmailAttachment with no part lists, and sendEmailAttachment builds its multipart body
 * through addParts. Folders, SMTP settings and the sender are read from system properties at each
 * call, so they must be set before the first request. Faults carry code 1 for a missing field, 2
 * for a file error and 3 for a mail error; success returns code 0.
 */
package com.callavo.gateway.messaging.webservice;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.mail.Message.RecipientType;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.xml.ws.Endpoint;

/**
 * SMS are handed to the SMS server as files in its outgoing spool folder (system property
 * sms.outgoing), mail goes out over SMTP with JavaMail's system properties, and templates are saved
 * in folders under the system property templates.dir.
 */
@WebService(endpointInterface = "com.callavo.gateway.messaging.webservice.MessagingGateway")
public class MessagingGatewayImpl implements MessagingGateway {

	/**
	 * Endpoint.publish returns once the endpoint is serving, so a caller such as the test keeps
	 * running in the same process; a first argument, if given, replaces the default address.
	 */
	public static void main(String[] args) {
		String address = args.length > 0 ? args[0] : "http://localhost:8080/messaging";
		Endpoint.publish(address, new MessagingGatewayImpl());
		System.out.println("Messaging gateway published at " + address);
	}

	/**
	 * Null and empty values are both rejected with fault code 1, e.g. "PHONENO is required",
	 * before any file or mail work starts.
	 */
	private static void require(String name, String value) throws MessagingException {
		if (value == null || value.isEmpty()) {
			throw new MessagingException("1", name + " is required");
		}
	}

	public Response sendSMS(String phoneNo, String message, int priority, String userName, String password,
			String key, String serviceCode, String desiredDate, String desiredTime, int channelNo,
			String branchCode, int retries, String retriesInterval) throws MessagingException {
		require("PHONENO", phoneNo);
		require("MESSAGE", message);
		try {
			// The spool folder is created on each call if it is missing; by default it is
			// "outgoing" relative to the working directory.
			File dir = Files.createDirectories(Paths.get(System.getProperty("sms.outgoing", "outgoing"))).toFile();
			// createTempFile picks a new unique name starting with "sms", so concurrent messages
			// do not overwrite each other.
			Path file = File.createTempFile("sms", "", dir).toPath();
			// The file holds a To line, a blank line and the text, e.g. phone +491511234 and "Hi"
			// give "To: +491511234\n\nHi".
			Files.writeString(file, "To: " + phoneNo + "\n\n" + message);
			return new Response("0", "SMS spooled to " + file);
		} catch (IOException e) {
			throw new MessagingException("2", "SMS spool failed: " + e);
		}
	}

	public Response sendEmail(String email, String message, int priority, String userName, String password,
			String key, String subject, String cc, String bcc, String serviceCode, String desiredDate,
			String desiredTime, int channelNo, String branchCode, int retries, String retriesInterval)
			throws MessagingException {
		// All four part lists are null, which addParts skips, so the body is a multipart that
		// holds only the text part.
		return sendEmailAttachment(email, message, priority, userName, password, key, subject, cc, bcc, serviceCode,
				desiredDate, desiredTime, channelNo, branchCode, retries, retriesInterval, null, null, null, null);
	}

	public Response sendEmailAttachment(String email, String message, int priority, String userName,
			String password, String key, String subject, String cc, String bcc, String serviceCode,
			String desiredDate, String desiredTime, int channelNo, String branchCode, int retries,
			String retriesInterval, ArrayList<String> attachmentName, ArrayList<DataHandler> attachment,
			ArrayList<String> templatePhotoName, ArrayList<DataHandler> templatePhoto) throws MessagingException {
		require("EMAIL", email);
		require("MESSAGE", message);
		try {
			MimeMessage mail = new MimeMessage(Session.getInstance(System.getProperties()));
			// With no argument, setFrom takes the session's local address, which comes from
			// mail.from when that property is set.
			mail.setFrom();
			mail.setRecipients(RecipientType.TO, email);
			mail.setRecipients(RecipientType.CC, cc);
			mail.setRecipients(RecipientType.BCC, bcc);
			mail.setSubject(subject);
			mail.setHeader("X-Priority", String.valueOf(priority));
			// The text part is added first, so attachments and then inline photos follow from
			// index 1 on, in list order.
			MimeMultipart body = new MimeMultipart();
			MimeBodyPart text = new MimeBodyPart();
			text.setText(message);
			body.addBodyPart(text);
			addParts(body, attachmentName, attachment, Part.ATTACHMENT);
			addParts(body, templatePhotoName, templatePhoto, Part.INLINE);
			mail.setContent(body);
			// Transport.send saves the message before sending it, which fills in the Message-ID
			// that is read below.
			Transport.send(mail);
			return new Response("0", "Mail sent, Message-ID " + mail.getMessageID());
		} catch (javax.mail.MessagingException e) {
			// Any JavaMail error, including a refused SMTP connection, becomes fault code 3; the
			// qualified name keeps it apart from the service's own MessagingException.
			throw new MessagingException("3", "Mail failed: " + e);
		}
	}

	/** Pairs names and data by index; inline parts take their name as Content-ID. */
	private static void addParts(MimeMultipart body, ArrayList<String> names, ArrayList<DataHandler> data,
			String disposition) throws javax.mail.MessagingException {
		// A null data list adds nothing; otherwise name i labels data i, so names needs at least
		// as many entries as data.
		for (int i = 0; data != null && i < data.size(); i++) {
			MimeBodyPart part = new MimeBodyPart();
			part.setDataHandler(data.get(i));
			part.setFileName(names.get(i));
			part.setDisposition(disposition);
			if (Part.INLINE.equals(disposition)) {
				// The angle brackets turn the name into a Content-ID such as <logo.png>, which
				// message text can point to as cid:logo.png.
				part.setContentID("<" + names.get(i) + ">");
			}
			body.addBodyPart(part);
		}
	}

	public Response saveTemplate(int templateKey, String templateType, int priority, String userName,
			String password, String key, String subject, String serviceCode, String desiredDate,
			String desiredTime, int channelNo, String branchCode, int retries, String retriesInterval,
			String attachmentName, DataHandler attachment) throws MessagingException {
		// Each template key gets its own folder, e.g. key 7 under the default root is templates/7,
		// so saving the same key again writes into the same folder.
		Path dir = Paths.get(System.getProperty("templates.dir", "templates"), String.valueOf(templateKey));
		Properties template = new Properties();
		// Properties rejects null values, so a missing type or subject is stored as an empty
		// string.
		template.setProperty("TEMPLATETYPE", Objects.toString(templateType, ""));
		template.setProperty("SUBJECT", Objects.toString(subject, ""));
		template.setProperty("PRIORITY", String.valueOf(priority));
		try (OutputStream out = Files.newOutputStream(Files.createDirectories(dir).resolve("template.properties"))) {
			template.store(out, null);
			if (attachment != null) {
				// The attachment is stored under its given name next to template.properties and
				// replaces any file of that name from an earlier save.
				Files.copy(attachment.getInputStream(), dir.resolve(attachmentName), StandardCopyOption.REPLACE_EXISTING);
			}
			return new Response("0", "Template saved in " + dir);
		} catch (IOException e) {
			throw new MessagingException("2", "Template not saved: " + e);
		}
	}
}
