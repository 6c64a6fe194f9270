/*
 * Runs the gateway in the same process as a real SOAP endpoint and calls it through a JAX-WS
 * client proxy, while GreenMail stands in as the SMTP server that catches the mail. Before the
 * first call, publish sets the system properties the gateway reads and points the spool and
 * template folders into one temporary folder that all tests share. Faults are checked through the
 * code and string that MessagingException carries.
 */
package com.callavo.gateway.messaging.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

public class MessagingGatewayTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The server is restarted for each test, so each test sees only the mail it sent itself.
	 */
	@Rule
	public GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	private static MessagingGateway gateway;

	@BeforeClass
	public static void publish() throws Exception {
		// ServerSetupTest.SMTP listens on port 3025, and mail.from gives setFrom() its sender
		// address.
		System.setProperty("mail.smtp.port", "3025");
		System.setProperty("mail.from", "gateway@localhost");
		System.setProperty("sms.outgoing", folder.getRoot() + "/outgoing");
		System.setProperty("templates.dir", folder.getRoot() + "/templates");
		MessagingGatewayImpl.main(new String[] { "http://localhost:18080/messaging" });
		// The QName must match the names JAX-WS uses by default: the namespace is the package
		// reversed and the service name is the class name plus "Service".
		gateway = Service.create(new URL("http://localhost:18080/messaging?wsdl"),
				new QName("http://webservice.messaging.gateway.callavo.com/", "MessagingGatewayImplService"))
				.getPort(MessagingGateway.class);
	}

	/**
	 * Each string becomes binary attachment data, e.g. data("A", "B") gives two handlers of one
	 * byte each.
	 */
	private static ArrayList<DataHandler> data(String... contents) {
		ArrayList<DataHandler> list = new ArrayList<>();
		for (String content : contents) {
			list.add(new DataHandler(new ByteArrayDataSource(content.getBytes(), "application/octet-stream")));
		}
		return list;
	}

	private static String read(Part part) throws Exception {
		// trim drops any line endings the MIME encoding adds, so contents compare as plain
		// strings.
		return new String(part.getInputStream().readAllBytes()).trim();
	}

	@Test
	public void sendSMSWritesSpoolFile() throws Exception {
		assertEquals("0", gateway.sendSMS("+491511234", "Hi", 1, null, null, null, null, null, null, 0, null, 0, null).getCode());
		// Only this test writes into the shared outgoing folder, so files[0] is its spool file.
		File[] files = new File(folder.getRoot(), "outgoing").listFiles();
		assertEquals("To: +491511234\n\nHi", Files.readString(files[0].toPath()));
	}

	@Test
	public void sendEmailArrivesWithSubjectTextAndCc() throws Exception {
		gateway.sendEmail("to@localhost", "Body", 1, null, null, null, "Subj", "cc@localhost", null, null, null, null, 0, null, 0, null);
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Subj", mail.getSubject());
		assertEquals("cc@localhost", mail.getHeader("Cc", null));
		assertEquals("Body", read(((MimeMultipart) mail.getContent()).getBodyPart(0)));
	}

	@Test
	public void sendEmailAttachmentPairsNamesAndDataByIndex() throws Exception {
		gateway.sendEmailAttachment("to@localhost", "Body", 1, null, null, null, "S", null, null, null, null, null, 0,
				null, 0, null, new ArrayList<>(List.of("a.txt", "b.txt")), data("A", "B"), null, null);
		// A second mail with all lists null must still be sent, which the count of two received
		// messages checks.
		gateway.sendEmailAttachment("to@localhost", "Body", 1, null, null, null, "S", null, null, null, null, null, 0,
				null, 0, null, null, null, null, null);
		MimeMultipart body = (MimeMultipart) smtp.getReceivedMessages()[0].getContent();
		// Three parts are the text plus two attachments; part 2 is the second pair, b.txt holding
		// B.
		assertEquals(3, body.getCount());
		assertEquals("b.txt", body.getBodyPart(2).getFileName());
		assertEquals("B", read(body.getBodyPart(2)));
		assertEquals(2, smtp.getReceivedMessages().length);
	}

	@Test
	public void saveTemplateWritesFolder() throws Exception {
		gateway.saveTemplate(7, "EMAIL", 2, null, null, null, "Subj", null, null, null, 0, null, 0, null, "logo.png", data("PNG").get(0));
		File dir = new File(folder.getRoot(), "templates/7");
		assertEquals("PNG", Files.readString(new File(dir, "logo.png").toPath()));
		assertEquals(true, Files.readString(new File(dir, "template.properties").toPath()).contains("SUBJECT=Subj"));
	}

	@Test
	public void errorsComeBackAsFaultsWithCodeAndString() throws Exception {
		try {
			gateway.sendSMS(null, "Hi", 1, null, null, null, null, null, null, 0, null, 0, null);
			fail();
		} catch (MessagingException e) {
			assertEquals("1", e.getFaultInfo().getFaultCode());
			assertEquals("PHONENO is required", e.getFaultInfo().getFaultString());
		}
		try {
			gateway.sendEmail("", "Body", 1, null, null, null, null, null, null, null, null, null, 0, null, 0, null);
			fail();
		} catch (MessagingException e) {
			assertEquals("EMAIL is required", e.getFaultInfo().getFaultString());
		}
		// With the SMTP server stopped, the send fails inside JavaMail and has to come back as
		// code 3.
		smtp.stop();
		try {
			gateway.sendEmail("to@localhost", "Body", 1, null, null, null, null, null, null, null, null, null, 0, null, 0, null);
			fail();
		} catch (MessagingException e) {
			assertEquals("3", e.getFaultInfo().getFaultCode());
		}
	}
}
